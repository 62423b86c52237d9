/*
 * Concatenates three strings; a null part appears as the text "null".
 */
package text;

/**
 * Joins the parts of a log message in order.
 */
public final class StringUtil {
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
