/*
 * Runnable that carries one ffmpeg progress report to a screen's dialog. Kinds 1 and 2 hand
 * themselves to a TaskRunner run on the current thread; every other kind computes the percent here
 * and posts the dialog update to CutMP3Vid's handler.
 */
package app.progress;

import app.dispatch.TaskRunner;

import valvidor.videotomp3converter.mediaconverter.cutaudiomedia.CutMP3Vid;

/**
 * One ffmpeg progress report for a screen's progress dialog. elapsedMs holds ffmpeg's
 * progressTime, which is in microseconds; the percent is taken against the cut length in seconds.
 * Kind 1 is MergeAudio, 2 CutAudio, 5 CutMP3Vid.
 */
public final class ProgressEvent implements Runnable {

    public final Object owner;
    public final long elapsedMs;
    public final int kind;

    public ProgressEvent(Object owner, long elapsedMs, int kind) {
        this.owner = owner;
        this.elapsedMs = elapsedMs;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                new TaskRunner(this, 14).run();
                break;
            case 2:
                new TaskRunner(this, 18).run();
                break;
            default:
                final CutMP3Vid cutMP3Vid = (CutMP3Vid) owner;
                // Without a dialog there is no update: a report that arrives before the dialog
                // exists or after it is cleared is dropped.
                if (cutMP3Vid.mProgressDialog != null) {
                    // Dividing the microseconds by 1000 gives whole milliseconds, and progress
                    // times 1000 gives the cut length in milliseconds; 5,000,000 µs into a 20 s
                    // cut gives 5000 / 20000 × 100 = 25.
                    final int percent = (int) Math.round((elapsedMs / 1000) / (double) (cutMP3Vid.progress * 1000L) * 100.0);
                    try {
                        cutMP3Vid.mHandler.post(() -> cutMP3Vid.mProgressDialog.setProgress(percent));
                    } catch (Exception ignored) {
                    }
                }
        }
    }
}
