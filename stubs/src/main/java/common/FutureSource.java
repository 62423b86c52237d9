// Stands for the futures library's ListenableFuture.
package common;

public interface FutureSource {
}
