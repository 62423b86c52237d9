package errors;

/**
 * Stand-in for the Play Core in-app update library's InstallException; -9 means the update API is not
 * available.
 */
public class UpdateError extends RuntimeException {
    private final int errorCode;

    public UpdateError(int errorCode) {
        super("Update error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
