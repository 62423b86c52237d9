package measurement;

import android.os.Bundle;

/**
 * Stand-in for the Firebase measurement event logger. Analytics collects nothing here: events and user
 * properties are accepted and dropped.
 */
public class EventLogger {
    public void setUserProperty(long timestamp, Object value, String origin, String name) {
    }

    public void logEvent(String origin, String name, Bundle params, long timestamp) {
    }

    public void logEventInternal(String origin, String name, Bundle params, boolean checkAllowed,
                                 boolean fromClient, long timestamp) {
    }
}
