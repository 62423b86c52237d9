package media;

/**
 * Marks the screen AudioView reports its range to; AudioView writes the screen's fields itself.
 */
public interface RangeChangeCallback {
}
