// Stands for the futures library's AbstractFuture (androidx.concurrent / Guava style).
package app.futures;

import common.FutureSource;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import java.util.concurrent.locks.LockSupport;

import shared.ErrorHandler;

public abstract class BaseFuture implements FutureSource {
    public static boolean generateCancellationCauses =
            Boolean.parseBoolean(System.getProperty("guava.concurrent.generate_cancellation_cause", "false"));
    public static ErrorHandler atomicHelper;

    static {
        ErrorHandler helper;
        try {
            helper = new AtomicUpdater(
                    AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Thread.class, "thread"),
                    AtomicReferenceFieldUpdater.newUpdater(Waiter.class, Waiter.class, "next"),
                    AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Waiter.class, "waiters"),
                    AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, ViewContainer.class, "listeners"),
                    AtomicReferenceFieldUpdater.newUpdater(BaseFuture.class, Object.class, "value"));
        } catch (Throwable t) {
            helper = new SynchronizedUpdater();
        }
        atomicHelper = helper;
    }

    public volatile Object value;
    public volatile ViewContainer listeners;
    public volatile Waiter waiters;

    public static Object getFutureValue(FutureSource source) {
        // Any other source gives null here, whereas Guava's getFutureValue waits for that future's
        // result.
        return source instanceof BaseFuture ? ((BaseFuture) source).value : null;
    }

    /** Releases every thread waiting on the future. */
    public static void complete(BaseFuture future) {
        // Only threads are released here; Guava's complete also runs afterDone and the listeners,
        // which this stub never touches.
        Waiter head;
        do {
            head = future.waiters;
        } while (!atomicHelper.casWaiters(future, head, Waiter.SENTINEL));
        for (Waiter w = head; w != null && w != Waiter.SENTINEL; w = w.next) {
            Thread thread = w.thread;
            if (thread != null) {
                w.thread = null;
                LockSupport.unpark(thread);
            }
        }
    }
}
