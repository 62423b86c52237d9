/*
 * Callback DurView calls with values already scaled from slider percentages.
 */
package media;

/**
 * Range chosen on a DurView, in milliseconds, and the dragged preview position.
 */
public interface RangeChangeListener {

    void onRangeChanged(int startMs, int endMs);

    void onPreviewLineMove(int positionMs);
}
