/*
 * Holds one shared single-thread executor; tasks queued on it run in submission order and never at
 * the same time.
 */
package app.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background thread for work that must stay off the UI thread (deletes, progress updates). It is one
 * thread, so the progress reports reach their dialog in the order ffmpeg sent them.
 */
public final class ThreadPools {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    private ThreadPools() {
    }
}
