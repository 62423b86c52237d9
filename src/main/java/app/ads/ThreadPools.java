package app.ads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background pool for work that must stay off the UI thread (deletes, progress updates).
 */
public final class ThreadPools {
    public static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(2);

    private ThreadPools() {
    }
}
