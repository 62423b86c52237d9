// Stands for WorkManager's Logger (androidx.work.Logger): "WM-" tags, messages to logcat.
package logging;

import android.util.Log;

public class TagLogger {
    private static final TagLogger LOGGER = new TagLogger();

    public static String createTag(String tag) {
        StringBuilder builder = new StringBuilder(23);
        builder.append("WM-");
        builder.append(tag.length() >= 20 ? tag.substring(0, 20) : tag);
        return builder.toString();
    }

    public static TagLogger get() {
        return LOGGER;
    }

    public void debug(String tag, String msg) {
        // Always logged here; WorkManager's logger skips debug messages unless its minimum level
        // is DEBUG or lower.
        Log.d(tag, msg);
    }
}
