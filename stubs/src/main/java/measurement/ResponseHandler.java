package measurement;

import android.util.Log;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the Firebase measurement upload-response handler. Nothing is uploaded here; a response that
 * arrives is only logged.
 */
public class ResponseHandler {
    public void handleResponse(String url, int status, IOException error, byte[] body, Map headers) {
        Log.v("FA", "Network response, status: " + status + ", url: " + url, error);
    }
}
