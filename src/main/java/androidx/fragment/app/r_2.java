package androidx.fragment.app;

import android.util.Log;

import java.io.File;

/**
 * The app's R8 outline helpers (kept under the package R8 placed them in): log lines, a message
 * with a number, and a file-exists test.
 */
public final class r_2 {
    private r_2() {
    }

    /** Logs prefix + value under tag. */
    public static void o(int value, String prefix, String tag) {
        Log.e(tag, prefix + value);
    }

    /** Appends value to the builder and logs the result under tag. */
    public static void t(StringBuilder sb, long value, String tag) {
        sb.append(value);
        Log.e(tag, sb.toString());
    }

    public static String j(String prefix, long value) {
        return prefix + value;
    }

    public static boolean u(String path) {
        return new File(path).exists();
    }
}
