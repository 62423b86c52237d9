package measurement;

import java.io.IOException;
import java.util.Map;

/**
 * Stand-in for the Firebase measurement network-response callback.
 */
public interface ResponseCallback {
    void onResponse(String url, int status, IOException error, byte[] body, Map headers);
}
