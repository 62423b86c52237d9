/*
 * Contract between TimeSliderView and its owner; DurView implements it and scales the values to
 * milliseconds.
 */
package media;

/**
 * What TimeSliderView reports: thumb indexes on release and while pressed, the dragged selection
 * strip, and a thumb being pressed.
 */
public interface TimeSliderListener {

    void onRangeChanged(int leftIndex, int rightIndex);

    void onPreviewLineMove(int position);

    void onCutViewDown();
}
