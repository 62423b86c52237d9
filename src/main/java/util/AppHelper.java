package util;

import android.os.SystemClock;

/**
 * Static helpers shared by the screens.
 */
public final class AppHelper {
    private static final long MIN_CLICK_INTERVAL = 500;

    private static long lastClickTime = Long.MIN_VALUE / 2;

    private AppHelper() {
    }

    /**
     * Double-tap guard: true when called again within MIN_CLICK_INTERVAL ms of the last accepted
     * call; otherwise records this call and returns false.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.uptimeMillis();
        if (now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
