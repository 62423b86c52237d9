// Stands for a GMS Tasks internal holder of the completion listener's owner.
package task;

public class TaskWrapper {
    public Object inner;
}
