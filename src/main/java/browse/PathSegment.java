/*
 * Plain mutable pair of a folder name and a saved scroll offset.
 */
package browse;

/**
 * One folder of the picker's breadcrumb bar, with the list's scroll offset when it was left.
 */
public final class PathSegment {
    public String name;
    public int scrollOffset;
}
