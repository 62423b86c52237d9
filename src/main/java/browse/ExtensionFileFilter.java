/*
 * FileFilter for the picker's listing: hidden entries are rejected first, so a hidden folder is
 * left out too.
 */
package browse;

import java.io.File;
import java.io.FileFilter;
import java.util.Locale;

/**
 * Accepts visible folders, and files whose extension is in the list (any case); every file when
 * the list is empty.
 */
public final class ExtensionFileFilter implements FileFilter {

    public final String[] extensions;

    public ExtensionFileFilter(String[] extensions) {
        this.extensions = extensions;
    }

    @Override
    public boolean accept(File file) {
        if (file.isHidden()) {
            return false;
        }
        // Folders pass without any extension check, so they still show up in the listing.
        if (file.isDirectory() || extensions == null || extensions.length == 0) {
            return true;
        }
        String name = file.getName().toLowerCase(Locale.US);
        for (String extension : extensions) {
            // The dot is added before matching, so mp3 accepts song.MP3 but not a file named
            // songmp3.
            if (name.endsWith("." + extension.toLowerCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }
}
