/*
 * A thumb view whose position is set from outside through translation. It fixes its own width,
 * mirrors its pressed state in a field, and answers hit tests with a margin. The tick index is
 * only stored by setTickIndex and read back by getRangeIndex; the view never changes it.
 */
package slider;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * One thumb of TimeSliderView: a view thumbWidth wide showing its drawable, which knows the tick
 * index it stands on.
 */
public class ThumbView extends View {

    public boolean pressed;
    public int thumbWidth;
    public int tickIndex;
    public Drawable drawable;
    // The hit area is widened by this much on each side, so a thin thumb is easy to grab.
    public final int touchExtra;

    public ThumbView(Context context, int thumbWidth, Drawable drawable) {
        super(context);
        this.thumbWidth = thumbWidth;
        this.drawable = drawable;
        // 12 dp in pixels, rounded to the nearest: at density 3.0, 12 × 3 + 0.5 = 36.5 gives 36
        // px.
        touchExtra = (int) (12 * context.getResources().getDisplayMetrics().density + 0.5f);
        setBackground(drawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent passes its full width as EXACTLY, so the width is forced here.
        setMeasuredDimension(thumbWidth, MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    public void setPressed(boolean pressed) {
        // The field is set before super, so it already holds the new value when super refreshes
        // the drawable state.
        this.pressed = pressed;
        super.setPressed(pressed);
    }

    public boolean containsPoint(int x, int y) {
        // getX() includes the translation the slider sets while placing and dragging the thumb.
        int left = (int) getX();
        int top = (int) getY();
        // Example: a 20×40 thumb at x 100, y 0 with touchExtra 36 accepts x from 64 to 155 and y
        // from −36 to 75, because Rect's right and bottom edges are exclusive.
        return new Rect(left - touchExtra, top - touchExtra, left + getWidth() + touchExtra,
                top + getHeight() + touchExtra).contains(x, y);
    }

    public int getRangeIndex() {
        return tickIndex;
    }

    public void setTickIndex(int tickIndex) {
        this.tickIndex = tickIndex;
    }

    public void setThumbDrawable(Drawable drawable) {
        // setBackground is called together with the field, so the stored drawable and the one
        // shown stay the same object.
        this.drawable = drawable;
        setBackground(drawable);
    }

    public void setThumbWidth(int thumbWidth) {
        this.thumbWidth = thumbWidth;
        // onMeasure reads thumbWidth, so requestLayout is needed for the new width to take effect.
        requestLayout();
    }
}
