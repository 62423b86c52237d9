// Stands for the futures library's settable future (AbstractFuture subclass).
package app.futures;

public class PendingFuture extends BaseFuture {
}
