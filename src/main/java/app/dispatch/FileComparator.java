/*
 * Comparator for sorting a folder listing by the chosen mode.
 */
package app.dispatch;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;

/**
 * Folders first, then by mode: 1 extension, 2 name, 3 size, 4 last modified.
 */
public final class FileComparator implements Comparator<File> {

    public final int mode;

    public FileComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public int compare(File a, File b) {
        // A folder sorts before a file in every mode; only two folders or two files reach the mode
        // switch.
        if (a.isDirectory() != b.isDirectory()) {
            return a.isDirectory() ? -1 : 1;
        }
        switch (mode) {
            case 1:
                // Extensions are compared lowercased, and ties fall back to the name without case;
                // a.mp3 and B.mp3 tie on mp3, then a comes first.
                int byExtension = extension(a).compareTo(extension(b));
                return byExtension != 0 ? byExtension : a.getName().compareToIgnoreCase(b.getName());
            case 3:
                // Sizes and times sort ascending, smallest or oldest first.
                return Long.compare(a.length(), b.length());
            case 4:
                return Long.compare(a.lastModified(), b.lastModified());
            default:
                return a.getName().compareToIgnoreCase(b.getName());
        }
    }

    static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // A name with no dot gives an empty extension, so in mode 1 such files come before any
        // file that has one; song.MP3 gives mp3.
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }
}
