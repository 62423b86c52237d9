// Stands for the futures library's stackless failure Throwable (AbstractFuture.Failure).
package common;

public class InternalFailure extends Throwable {
    public InternalFailure(String message, int kind) {
        super(message, null, false, false);
    }
}
