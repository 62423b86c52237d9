// Stands for a GMS Tasks internal owner of a task to notify.
package task;

public class TaskOwner {
    public TaskNotifier task;
}
