// Stand-in for the Aliyun crop SDK's crop job (com.aliyun.crop): cuts [start, end) of the input with Debian's `ffmpeg`
// (on PATH), scales it into the output size (FILL: keep the aspect ratio, pad), encodes H.264 at the frame rate, GOP
// and quality asked, into the container of the output path's extension, and reports through the CropCallback.
package com.aliyun.crop;

import com.aliyun.crop.struct.CropParam;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FFmpegCrop implements AliyunICrop {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    private CropCallback callback;
    private CropParam param;
    private Process process;
    private boolean cancelled;

    @Override
    public synchronized void setCropCallback(CropCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setCropParam(CropParam param) {
        this.param = param;
    }

    @Override
    public synchronized int startCrop() {
        CropParam p = param;
        if (process != null) {
            return -1;
        }
        if (p == null || p.getInputPath() == null || p.getOutputPath() == null || p.getOutputWidth() <= 0
                || p.getOutputHeight() <= 0 || p.getEndTime() <= p.getStartTime()) {
            return -2;
        }
        if (!new File(p.getInputPath()).isFile()) {
            return -3;
        }
        final long clipUs = p.getEndTime() - p.getStartTime();
        try {
            process = new ProcessBuilder(command(p, clipUs)).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            process.getOutputStream().close();
        } catch (IOException e) {
            process = null;
            return -4;
        }
        cancelled = false;
        final Process running = process;
        Thread worker = new Thread(() -> run(running, clipUs), "FFmpegCrop");
        worker.setDaemon(true);
        worker.start();
        return 0;
    }

    /**
     * The scale mode is never read: the picture is always fitted inside the output size and
     * padded, whereas the Aliyun SDK follows the scale mode it is given.
     */
    private static List<String> command(CropParam p, long clipUs) {
        int w = p.getOutputWidth() & ~1;
        int h = p.getOutputHeight() & ~1;
        String path = p.getOutputPath().toLowerCase(Locale.US);
        // the MPEG-PS muxers (.mpg, .vob) take no AAC
        String audio = path.endsWith(".mpg") || path.endsWith(".vob") ? "mp2" : "aac";
        int crf = p.getCrf() > 0 ? p.getCrf() : crfOf(p.getQuality());
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y",
                "-ss", seconds(p.getStartTime()), "-i", p.getInputPath(), "-t", seconds(clipUs),
                "-vf", "scale=" + w + ":" + h + ":force_original_aspect_ratio=decrease,pad=" + w + ":" + h
                        + ":(ow-iw)/2:(oh-ih)/2,setsar=1"));
        if (p.getFrameRate() > 0) {
            cmd.addAll(Arrays.asList("-r", String.valueOf(p.getFrameRate())));
        }
        if (p.getGop() > 0) {
            cmd.addAll(Arrays.asList("-g", String.valueOf(p.getGop())));
        }
        cmd.addAll(Arrays.asList("-c:v", "libx264", "-crf", String.valueOf(crf), "-pix_fmt", "yuv420p",
                "-c:a", audio, p.getOutputPath()));
        return cmd;
    }

    private static int crfOf(VideoQuality q) {
        if (q == null) {
            return 23;
        }
        switch (q) {
            case SSD: return 18;
            case SD: return 26;
            case LD: return 30;
            case PD: return 34;
            case EPD: return 38;
            default: return 23;
        }
    }

    private static String seconds(long us) {
        return String.format(Locale.US, "%.3f", us / 1_000_000.0);
    }

    private void run(Process running, long clipUs) {
        int last = -1;
        StringBuilder line = new StringBuilder();
        try (InputStream in = running.getErrorStream()) {
            int c;
            while ((c = in.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                Matcher m = TIME.matcher(line.toString());
                line.setLength(0);
                if (m.find()) {
                    double s = Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                            + Double.parseDouble(m.group(3));
                    int percent = (int) Math.min(100, (long) (s * 1_000_000) * 100 / clipUs);
                    CropCallback cb = live();
                    if (percent != last && cb != null) {
                        last = percent;
                        cb.onProgress(percent);
                    }
                }
            }
        } catch (IOException ignored) {
            // the stream closes when the process is killed
        }
        int code;
        try {
            code = running.waitFor();
        } catch (InterruptedException e) {
            return;
        }
        synchronized (this) {
            if (process != running) {
                return;
            }
            process = null;
        }
        CropCallback cb = live();
        if (cb == null) {
            return;
        }
        if (code == 0) {
            if (last < 100) {
                cb.onProgress(100);
            }
            cb.onComplete(clipUs / 1000);
        } else {
            cb.onError(code);
        }
    }

    /** The callback while the job is neither cancelled nor disposed. */
    private synchronized CropCallback live() {
        return cancelled ? null : callback;
    }

    @Override
    public void cancel() {
        stop();
        CropCallback cb = callback;
        if (cb != null) {
            cb.onCancelComplete();
        }
    }

    @Override
    public void dispose() {
        stop();
        synchronized (this) {
            callback = null;
        }
    }

    private void stop() {
        Process running;
        synchronized (this) {
            cancelled = true;
            running = process;
            process = null;
        }
        if (running != null) {
            running.destroy();
            try {
                if (!running.waitFor(5, TimeUnit.SECONDS)) {
                    running.destroyForcibly().waitFor();
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
