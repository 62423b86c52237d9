package app.ads;

/**
 * Runs the MediaStore delete bodies on a background thread (the app's background pool).
 */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static void execute(Runnable runnable) {
        ThreadPools.EXECUTOR.execute(runnable);
    }
}
