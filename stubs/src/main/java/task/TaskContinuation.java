// Stands for GMS Tasks' Continuation.
package task;

public interface TaskContinuation {
    /**
     * Declares no checked exception, unlike GMS Tasks' then, which may throw Exception.
     */
    Object then(TaskResult task);
}
