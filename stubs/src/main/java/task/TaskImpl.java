// Stands for GMS Tasks' task implementation (zzw): a finished task with its result or failure.
package task;

public final class TaskImpl extends TaskResult {
    public boolean canceled;
    public Object result;
    public Exception exception;

    @Override
    public boolean isSuccessful() {
        // There is no completion check, so an unset task counts as successful, whereas a pending
        // GMS task does not.
        return !canceled && exception == null;
    }

    @Override
    public Exception getException() {
        return exception;
    }
}
