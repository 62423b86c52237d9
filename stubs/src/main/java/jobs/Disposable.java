// Stands for kotlinx-coroutines' DisposableHandle.
package jobs;

public interface Disposable {
    void dispose();
}
