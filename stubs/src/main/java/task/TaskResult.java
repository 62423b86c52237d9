// Stands for GMS Tasks' Task.
package task;

public abstract class TaskResult {
    public abstract boolean isSuccessful();

    public abstract Exception getException();
}
