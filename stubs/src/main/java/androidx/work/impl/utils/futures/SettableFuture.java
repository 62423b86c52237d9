// Stands for WorkManager's androidx.work.impl.utils.futures.SettableFuture (i = set, j = setException).
package androidx.work.impl.utils.futures;

import java.util.concurrent.CompletableFuture;

public final class SettableFuture extends CompletableFuture<Object> {
    public boolean i(Object value) {
        return complete(value);
    }

    public boolean j(Throwable throwable) {
        return completeExceptionally(throwable);
    }
}
