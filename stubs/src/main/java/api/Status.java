// Stands for GMS Status (its status code).
package api;

public final class Status {
    public int code;

    public Status(int code) {
        this.code = code;
    }
}
