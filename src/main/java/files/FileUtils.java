/*
 * Computes byte totals for files and whole folder trees and renders them as short size strings.
 * formatSize takes a directory's size from folderSize and a plain file's from its length.
 * fileDetail only forwards to formatSize.
 */
package files;

import java.io.File;
import java.text.DecimalFormat;

/**
 * File sizes and details for the audio lists and players.
 */
public final class FileUtils {

    /** Human-readable size, e.g. "1.5 MB"; "0 B" for an empty or missing file. */
    public static String formatSize(File file) {
        long size = file.isDirectory() ? folderSize(file) : file.length();
        if (size <= 0) {
            return "0 B";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // The group is the base-1024 exponent, capped at TB. For example, 1,572,864 bytes gives
        // log ratio 2.06, so group 2 (MB), and 1572864 / 1048576 = 1.5, which prints "1.5 MB".
        int group = Math.min((int) (Math.log10(size) / Math.log10(1024)), units.length - 1);
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, group)) + " " + units[group];
    }

    /** The size shown in a merge row. */
    public static String fileDetail(File file) {
        return formatSize(file);
    }

    /** Bytes of a file, or of every file under a folder. */
    public static long folderSize(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for a plain file or on an I/O error, so the file's own length is
        // used.
        if (children == null) {
            return file.length();
        }
        long total = 0;
        for (File child : children) {
            total += child.isDirectory() ? folderSize(child) : child.length();
        }
        return total;
    }
}
