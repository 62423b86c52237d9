// Stands for the futures library's listener node (AbstractFuture.Listener).
package app.futures;

public final class ViewContainer {
}
