// Stands for GMS Tasks' OnSuccessListener.
package task;

public interface SuccessListener {
    void onSuccess(Object result);
}
