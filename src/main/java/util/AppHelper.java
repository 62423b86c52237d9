/*
 * Static helpers for a process-wide double-tap guard, error-level logging, and small string and
 * file checks.
 */
package util;

import android.os.SystemClock;
import android.util.Log;

import java.io.File;

/**
 * Static helpers shared by the screens.
 */
public final class AppHelper {
    private static final long MIN_CLICK_INTERVAL = 500;

    /**
     * Starting at half of Long.MIN_VALUE keeps now minus this value from overflowing, so the first
     * call is always accepted.
     */
    private static long lastClickTime = Long.MIN_VALUE / 2;

    private AppHelper() {
    }

    /**
     * Double-tap guard: true when called again within MIN_CLICK_INTERVAL ms of the last accepted
     * call; otherwise records this call and returns false.
     */
    public static synchronized boolean isFastClick() {
        // synchronized, so two threads cannot both pass the check. uptimeMillis does not jump when
        // the wall clock is changed.
        long now = SystemClock.uptimeMillis();
        // For example, with the last accepted call at 1000, a call at 1400 returns true and leaves
        // the mark, while a call at 1500 is accepted.
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }

    /** Logs prefix + value under tag. */
    public static void logValue(int value, String prefix, String tag) {
        // Always logs at error level, whatever the message.
        Log.e(tag, prefix + value);
    }

    /** Appends value to the builder and logs the result under tag. */
    public static void logAppended(StringBuilder sb, long value, String tag) {
        // The caller's builder keeps the appended value, so reusing it makes each message longer.
        sb.append(value);
        Log.e(tag, sb.toString());
    }

    public static String concat(String prefix, long value) {
        return prefix + value;
    }

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }
}
