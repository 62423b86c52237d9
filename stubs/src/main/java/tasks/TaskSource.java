package tasks;

/**
 * Stand-in for the Play Core library's TaskCompletionSource: completes its task once, with a result or an
 * exception.
 */
public final class TaskSource {
    public final TaskImpl task = new TaskImpl();

    public void setResult(Object result) {
        task.complete(result, null);
    }

    public void setException(Exception e) {
        task.complete(null, e);
    }
}
