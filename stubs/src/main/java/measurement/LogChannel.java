package measurement;

import android.util.Log;

/**
 * Stand-in for one level of the Firebase measurement logger; messages go to the "FA" log tag at the given
 * priority.
 */
public class LogChannel {
    private final int priority;

    public LogChannel(int priority) {
        this.priority = priority;
    }

    public void log(String message) {
        Log.println(priority, "FA", message);
    }

    public void logValue(Object value, String message) {
        log(message + ": " + value);
    }
}
