// Stands for a GMS Tasks internal task that is told of a success.
package task;

public abstract class TaskNotifier {
    public abstract void notifySuccess();
}
