// Stands for GMS ApiException (a failure carrying a Status).
package api;

public class StatusException extends Exception {
    public Status status;

    public StatusException(Status status) {
        super(status.code + ": ");
        this.status = status;
    }
}
