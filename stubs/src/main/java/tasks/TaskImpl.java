package tasks;

import task.SuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Play Core library's Task. A success listener runs on its executor once the task succeeds
 * (at once if it already has); a failed or pending task never calls it.
 */
public final class TaskImpl {
    private final Object lock = new Object();
    /**
     * Only success listeners exist here; Play Core's Task also takes failure and completion
     * listeners and offers isComplete, getResult and getException.
     */
    private final List<Runnable> successCalls = new ArrayList<>();
    private boolean complete;
    private Object result;
    private Exception exception;

    public TaskImpl addOnSuccessListener(Executor executor, SuccessListener listener) {
        Runnable call = () -> executor.execute(() -> listener.onSuccess(result));
        synchronized (lock) {
            if (!complete) {
                successCalls.add(call);
                return this;
            }
        }
        if (exception == null) {
            call.run();
        }
        return this;
    }

    void complete(Object result, Exception exception) {
        List<Runnable> calls;
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            calls = new ArrayList<>(successCalls);
            successCalls.clear();
        }
        if (exception == null) {
            for (Runnable call : calls) {
                call.run();
            }
        }
    }
}
