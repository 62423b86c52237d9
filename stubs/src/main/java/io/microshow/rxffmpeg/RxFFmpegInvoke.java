// Stand-in for RxFFmpeg's RxFFmpegInvoke (io.microshow.rxffmpeg): runs Debian's `ffmpeg` (on PATH) with the given
// argument array (stdin closed) on an io thread, reads its stderr for the inputs' "Duration:" and each "time=" and
// emits RxFFmpegProgress (percent, time in microseconds) on the main looper. Exit code 0 completes; any other code
// ends in an error carrying the tail of stderr. Disposing kills the process and calls the subscriber's onCancel.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import org.reactivestreams.Subscriber;

public class RxFFmpegInvoke {
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final int TAIL_LINES = 10;

    private static volatile RxFFmpegInvoke instance;

    public static RxFFmpegInvoke getInstance() {
        if (instance == null) {
            synchronized (RxFFmpegInvoke.class) {
                if (instance == null) {
                    instance = new RxFFmpegInvoke();
                }
            }
        }
        return instance;
    }

    private static final Scheduler MAIN = Schedulers.from(r -> new Handler(Looper.getMainLooper()).post(r));

    public Flowable<RxFFmpegProgress> runCommandRxJava(final String[] command) {
        final String[] args = command.clone();
        return new Flowable<RxFFmpegProgress>() {
            @Override
            protected void subscribeActual(Subscriber<? super RxFFmpegProgress> subscriber) {
                Flowable.<RxFFmpegProgress>create(e -> run(args, e, subscriber), BackpressureStrategy.BUFFER)
                        .subscribeOn(Schedulers.io())
                        .observeOn(MAIN)
                        .subscribe(subscriber);
            }
        };
    }

    private static void run(String[] args, FlowableEmitter<RxFFmpegProgress> emitter,
                            Subscriber<?> subscriber) {
        List<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        cmd.addAll(Arrays.asList(args));
        final Process process;
        try {
            // The command runs as a child process here, whereas RxFFmpeg calls its bundled ffmpeg
            // library inside the app's own process through JNI.
            process = new ProcessBuilder(cmd).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            process.getOutputStream().close();
        } catch (IOException e) {
            emitter.tryOnError(e);
            return;
        }
        final boolean[] finished = {false};
        emitter.setCancellable(() -> {
            synchronized (finished) {
                if (finished[0]) {
                    return;
                }
                finished[0] = true;
            }
            process.destroy();
            if (subscriber instanceof RxFFmpegSubscriber) {
                new Handler(Looper.getMainLooper()).post(((RxFFmpegSubscriber) subscriber)::onCancel);
            }
        });

        ArrayDeque<String> tail = new ArrayDeque<>();
        long durationUs = 0;
        boolean inputs = true;
        try (Reader in = new InputStreamReader(process.getErrorStream(), StandardCharsets.UTF_8)) {
            String line;
            while ((line = readLine(in)) != null) {
                if (line.isEmpty()) {
                    continue;
                }
                if (tail.size() == TAIL_LINES) {
                    tail.removeFirst();
                }
                tail.addLast(line);
                if (line.startsWith("Output #")) {
                    inputs = false;
                }
                Matcher d = DURATION.matcher(line);
                if (inputs && d.find()) {
                    durationUs += toMicros(d);
                }
                Matcher t = TIME.matcher(line);
                if (t.find()) {
                    long timeUs = toMicros(t);
                    int percent = durationUs > 0 ? (int) Math.min(100, timeUs * 100 / durationUs) : 0;
                    emitter.onNext(new RxFFmpegProgress(percent, timeUs));
                }
            }
        } catch (IOException ignored) {
            // the stream closes when the process is killed
        }
        int code;
        try {
            code = process.waitFor();
        } catch (InterruptedException e) {
            return; // disposed: the cancellable has killed the process
        }
        synchronized (finished) {
            if (finished[0]) {
                return;
            }
            finished[0] = true;
        }
        if (code == 0) {
            emitter.onComplete();
        } else {
            emitter.tryOnError(new Throwable("ffmpeg exit " + code + ": " + String.join("\n", tail)));
        }
    }

    /** ffmpeg ends its progress lines with '\r', the others with '\n'. */
    private static String readLine(Reader in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1) {
            if (c == '\r' || c == '\n') {
                return sb.toString();
            }
            sb.append((char) c);
        }
        return sb.length() > 0 ? sb.toString() : null;
    }

    private static long toMicros(Matcher m) {
        double seconds = Long.parseLong(m.group(1)) * 3600 + Long.parseLong(m.group(2)) * 60
                + Double.parseDouble(m.group(3));
        return (long) (seconds * 1_000_000);
    }
}
