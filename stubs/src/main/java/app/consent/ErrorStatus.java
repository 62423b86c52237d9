package app.consent;

import result.LoadResult;

/** Stand-in for the UMP consent SDK's internal error, turned into the public form error. */
public class ErrorStatus {
    public final int code;
    public final String message;

    public ErrorStatus(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public LoadResult toException() {
        return new LoadResult(code, message);
    }
}
