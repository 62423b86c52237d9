/*
 * Lock-based form of the ErrorHandler operations. Each cas method locks the future, compares its
 * field by reference with expect, and writes update only on a match, returning whether it wrote.
 * setNext and setThread are plain writes to the Waiter's volatile fields.
 */
package app.futures;

import shared.ErrorHandler;

public final class SynchronizedUpdater extends ErrorHandler {
    @Override // shared.ErrorHandler
    public final void setNext(Waiter waiter, Waiter next) {
        waiter.next = next;
    }

    @Override // shared.ErrorHandler
    public final void setThread(Waiter waiter, Thread thread) {
        waiter.thread = thread;
    }

    @Override // shared.ErrorHandler
    public final boolean casListeners(BaseFuture future, ViewContainer expect, ViewContainer update) {
        // Locking the future makes check and write atomic only against other callers that lock the
        // same future, such as the other two cas methods here.
        synchronized (future) {
            if (future.listeners != expect) {
                return false;
            }
            future.listeners = update;
            return true;
        }
    }

    @Override // shared.ErrorHandler
    public final boolean casValue(BaseFuture future, Object expect, Object update) {
        synchronized (future) {
            if (future.value != expect) {
                return false;
            }
            future.value = update;
            return true;
        }
    }

    @Override // shared.ErrorHandler
    public final boolean casWaiters(BaseFuture future, Waiter expect, Waiter update) {
        synchronized (future) {
            if (future.waiters != expect) {
                return false;
            }
            future.waiters = update;
            return true;
        }
    }
}
