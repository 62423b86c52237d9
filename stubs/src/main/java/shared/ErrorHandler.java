// Stands for the futures library's AtomicHelper (androidx.concurrent / Guava AbstractFuture internals).
package shared;

import app.futures.BaseFuture;
import app.futures.ViewContainer;
import app.futures.Waiter;

public abstract class ErrorHandler {
    public abstract void setNext(Waiter waiter, Waiter next);

    public abstract void setThread(Waiter waiter, Thread thread);

    public abstract boolean casListeners(BaseFuture future, ViewContainer expect, ViewContainer update);

    public abstract boolean casValue(BaseFuture future, Object expect, Object update);

    public abstract boolean casWaiters(BaseFuture future, Waiter expect, Waiter update);
}
