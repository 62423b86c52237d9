package app.consent;

import android.os.Looper;

/** Stand-in for the UMP consent SDK's main-thread check. */
public final class FormGuard {
    private FormGuard() {
    }

    public static void check() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Method must be call on main thread.");
        }
    }
}
