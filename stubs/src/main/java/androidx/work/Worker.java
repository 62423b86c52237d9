// Stands for WorkManager's androidx.work.Worker (WorkManager is not in the build).
package androidx.work;

import androidx.work.impl.utils.futures.SettableFuture;

public abstract class Worker {
    /** The worker's result future. */
    public SettableFuture a = new SettableFuture();

    public abstract Object doWork();
}
