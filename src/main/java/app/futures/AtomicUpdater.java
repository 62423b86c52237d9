/*
 * Implements the ErrorHandler operations on Waiter and BaseFuture fields through
 * AtomicReferenceFieldUpdater instances supplied by the caller. setNext and setThread use lazySet,
 * an ordered write without a full fence. Each cas method returns true once compareAndSet succeeds
 * and false once the field no longer holds the expected value. The five updaters must target the
 * matching fields. The constructor does not check this, so a wrong updater fails only on first
 * use.
 */
package app.futures;

import shared.ErrorHandler;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdater extends ErrorHandler {
    public final AtomicReferenceFieldUpdater waiterThreadUpdater;
    public final AtomicReferenceFieldUpdater waiterNextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public AtomicUpdater(AtomicReferenceFieldUpdater waiterThreadUpdater, AtomicReferenceFieldUpdater waiterNextUpdater, AtomicReferenceFieldUpdater waitersUpdater, AtomicReferenceFieldUpdater listenersUpdater, AtomicReferenceFieldUpdater valueUpdater) {
        this.waiterThreadUpdater = waiterThreadUpdater;
        this.waiterNextUpdater = waiterNextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override // shared.ErrorHandler
    public final void setNext(Waiter waiter, Waiter next) {
        this.waiterNextUpdater.lazySet(waiter, next);
    }

    @Override // shared.ErrorHandler
    public final void setThread(Waiter waiter, Thread thread) {
        this.waiterThreadUpdater.lazySet(waiter, thread);
    }

    @Override // shared.ErrorHandler
    public final boolean casListeners(BaseFuture future, ViewContainer expect, ViewContainer update) {
        AtomicReferenceFieldUpdater updater;
        boolean compareAndSet;
        // Retries while the field still equals expect, and returns false only after reading a
        // different value. Example: expect A with the field at A gives true; with the field at B
        // it gives false after one attempt.
        do {
            updater = this.listenersUpdater;
            compareAndSet = updater.compareAndSet(future, expect, update);
            if (compareAndSet) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    @Override // shared.ErrorHandler
    public final boolean casValue(BaseFuture future, Object expect, Object update) {
        AtomicReferenceFieldUpdater updater;
        boolean compareAndSet;
        do {
            // Same retry rule as casListeners, applied to the future's value field.
            updater = this.valueUpdater;
            compareAndSet = updater.compareAndSet(future, expect, update);
            if (compareAndSet) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }

    @Override // shared.ErrorHandler
    public final boolean casWaiters(BaseFuture future, Waiter expect, Waiter update) {
        AtomicReferenceFieldUpdater updater;
        boolean compareAndSet;
        do {
            // Same retry rule again, on the head of the waiter list.
            updater = this.waitersUpdater;
            compareAndSet = updater.compareAndSet(future, expect, update);
            if (compareAndSet) {
                return true;
            }
        } while (updater.get(future) == expect);
        return false;
    }
}
