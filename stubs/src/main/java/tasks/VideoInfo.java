package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Play Core library's TaskExecutors: executor runs each task on the main thread.
 */
public final class VideoInfo {
    public static Executor executor = r -> new Handler(Looper.getMainLooper()).post(r);

    private VideoInfo() {
    }
}
