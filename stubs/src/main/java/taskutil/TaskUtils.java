package taskutil;

import tasks.TaskImpl;
import tasks.TaskSource;

/**
 * Stand-in for the Play Core library's Tasks helper.
 */
public final class TaskUtils {
    private TaskUtils() {
    }

    /** A task that has already failed with e. */
    public static TaskImpl forException(Exception e) {
        TaskSource source = new TaskSource();
        source.setException(e);
        return source.task;
    }
}
