// Stands for GMS Tasks' Tasks.forException.
package tasks;

import task.TaskImpl;
import task.TaskResult;

public final class TaskHelpers {
    public static TaskResult failedTask(Exception exception) {
        TaskImpl task = new TaskImpl();
        // A null exception is stored as is, leaving a task that reports success;
        // Tasks.forException rejects null.
        task.exception = exception;
        return task;
    }
}
