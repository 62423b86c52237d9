// Stand-in for RxFFmpeg's progress item (io.microshow.rxffmpeg): one progress report of a running command.
package io.microshow.rxffmpeg;

public final class RxFFmpegProgress {
    /** Percent done (0..100), from ffmpeg's time= against the inputs' Duration. */
    public final int progress;
    /** Output time reached so far, in microseconds. */
    public final long progressTime;

    public RxFFmpegProgress(int progress, long progressTime) {
        this.progress = progress;
        this.progressTime = progressTime;
    }
}
