package measurement;

import android.os.Bundle;

/**
 * Stand-in for the Firebase measurement event listener interface.
 */
public interface EventListener {
    void onEvent(String origin, String name, Bundle params);
}
