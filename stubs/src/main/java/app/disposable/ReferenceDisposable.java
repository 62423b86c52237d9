// Stands for RxJava 2's ReferenceDisposable (package-private there): disposing takes the Runnable once and runs it.
package app.disposable;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ReferenceDisposable extends AtomicReference implements Disposable {
    private static final long serialVersionUID = 6537757548749041217L;

    public ReferenceDisposable(Object value) {
        super(value);
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }

    @Override
    public final void dispose() {
        if (get() != null) {
            Object value = getAndSet(null);
            if (value != null) {
                ((Runnable) value).run();
            }
        }
    }
}
