/*
 * Turns epoch milliseconds into a local-time stamp down to milliseconds, with digits fixed by
 * Locale.US.
 */
package fileutil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// 由时间生成可用于文件名的时间戳
public final class FileTimestamps {

    public static String fromMillis(long millis) {
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date(millis));
    }
}
