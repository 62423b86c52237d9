package updates;

import component.ItemHolder;

/**
 * Stand-in for the Play Core in-app update library's holder of its shared update component (inlined into
 * HomeActVid). The class itself is the lock callers take while creating the component.
 */
public final class FileUtils {
    public static ItemHolder component;

    private FileUtils() {
    }
}
