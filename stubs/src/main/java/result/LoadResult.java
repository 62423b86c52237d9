package result;

/** Stand-in for the UMP consent SDK's FormError: an error code and its message. */
public class LoadResult {
    public int code;
    public String message;

    public LoadResult(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
