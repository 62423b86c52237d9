/*
 * Completes a pending future with its source's value when run, acting only while the future's
 * value is still this setter. The CAS lets exactly one completion win.
 */
package app.futures;

import common.FutureSource;

public final class ResultSetter implements Runnable {
    public final PendingFuture future;
    public final FutureSource source;

    public ResultSetter(PendingFuture future, FutureSource source) {
        this.future = future;
        this.source = source;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Another thread has already replaced the placeholder, so there is nothing left to do.
        if (this.future.value != this) {
            return;
        }
        Object value = BaseFuture.getFutureValue(this.source);
        if (BaseFuture.atomicHelper.casValue(this.future, this, value)) {
            BaseFuture.complete(this.future);
        }
    }
}
