/*
 * Static helper with a private constructor; each call queues the runnable on ThreadPools.EXECUTOR,
 * so tasks run one after another.
 */
package app.ads;

/**
 * Runs the MediaStore delete bodies on a background thread (ThreadPools' one thread).
 */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static void execute(Runnable runnable) {
        ThreadPools.EXECUTOR.execute(runnable);
    }
}
