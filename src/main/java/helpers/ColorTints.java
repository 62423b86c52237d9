/*
 * Small helpers that join strings and set a TextView's color from a color resource, resolved
 * through ContextCompat.
 */
package helpers;

import android.content.Context;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

// 颜色与字符串小工具
public final class ColorTints {

    /**
     * Appends to the caller's builder, so anything already in it stays at the front of the result.
     */
    public static String concat(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static void applyTextColor(Context context, int colorRes, TextView view) {
        view.setTextColor(ContextCompat.getColor(context, colorRes));
    }

    public static String appendNumber(int n, String prefix) {
        return prefix + n;
    }
}
