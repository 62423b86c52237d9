// Stands for RxJava 2's DisposableContainer (over the tree's app.disposable.Disposable).
package container;

import app.disposable.Disposable;

public interface Cancelable {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean delete(Disposable disposable);
}
