package updateservice;

import android.util.Log;

import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Stand-in for the Play Core library's logger: messages are "tag : text" under the log tag "PlayCore".
 */
public final class PlayCoreLogger {
    public final String tag;

    public PlayCoreLogger(String tag) {
        this.tag = tag;
    }

    /**
     * Formats fmt with args in Locale.US; a format that does not fit its args gives fmt followed by the args.
     */
    public static String format(String tag, String fmt, Object... args) {
        String text;
        try {
            text = String.format(Locale.US, fmt, args);
        } catch (IllegalFormatException e) {
            text = fmt + " " + Arrays.toString(args);
        }
        return tag + " : " + text;
    }

    public void info(String fmt, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) {
            Log.i("PlayCore", format(tag, fmt, args));
        }
    }
}
