/*
 * Draws a horizontal range slider: two child thumbs mark a start and an end on a grid of
 * intervalCount equal steps, lines join them along the top and bottom edges, the parts outside are
 * masked, and a narrow bar between them can be dragged as a preview marker. A thumb's pixel x is
 * its tick index times getIntervalLength, which depends on the measured width, so positions are
 * recomputed in onSizeChanged and setThumbWidth. onTouchEvent decides on ACTION_DOWN whether the
 * bar or a thumb is grabbed, moves it on ACTION_MOVE, and on release snaps the thumb to a tick and
 * reports both indices to the listener. The bar's pixel bounds are shared between the touch code,
 * which moves them, and onDraw, which clamps them between the thumbs.
 */
package valvidor.videotomp3converter.mediaconverter.cutaudiomedia;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import valvidor.videotomp3converter.mediaconverter.R;

import media.TimeSliderListener;
import slider.ThumbView;

public class TimeSliderView extends ViewGroup {

	/**
	 * Set once the finger has moved more than touchSlop from the down point; thumbs move only
	 * while it is set, and both ACTION_DOWN and ACTION_UP clear it.
	 */
	public boolean dragging;
	/**
	 * True while the current gesture started inside the selection bar; in ACTION_MOVE it takes
	 * priority over thumb dragging, and ACTION_UP or ACTION_CANCEL clears it.
	 */
	public boolean movingSelection;

	public final int touchSlop;
	public TimeSliderListener listener;

	public final ThumbView leftThumb;
	public final ThumbView rightThumb;
	/**
	 * Pixel bounds of the selection bar; these starting values are replaced by onDraw, which
	 * clamps the bar between the thumbs, and by the touch handling.
	 */
	public float selectionLeft = 100;
	public float selectionRight = 112;
	public final Paint selectionPaint;
	public final Paint linePaint;
	public final Paint maskPaint;

	/**
	 * Field initializers run in order, so intervalCount below starts at this 5 until setTickCount
	 * replaces both.
	 */
	public int tickCount = 5, lastTouchX, touchDownX;
	public int thumbWidth;
	/**
	 * Height from the last onDraw, used to hit-test the selection bar; it is 0 until the first
	 * draw, so a touch before then never grabs the bar.
	 */
	public float viewHeight;
	
	/**
	 * With a divisor of 1, intervalCount equals tickCount, and the divisions in the move bounds
	 * leave values unchanged.
	 */
	public final int divisor = 1;
	public int intervalCount = tickCount;

	public float lineSize;
	/**
	 * Width of the selection bar in pixels; every place that moves the bar keeps right minus left
	 * equal to this value.
	 */
	public float selectionPadding = 12;
	
	
	public TimeSliderView(final Context context, final AttributeSet attrs) {
		super(context, attrs,0);
		// 4dp rounded to whole pixels, e.g. density 2.0 gives (int)(8 + 0.5) = 8.
		selectionPadding = (int) (4 * context.getResources().getDisplayMetrics().density + 0.5f);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TimeSliderView, 0, 0);
        thumbWidth = a.getDimensionPixelOffset(R.styleable.TimeSliderView_thumbWidth, 7);
        lineSize = a.getDimensionPixelOffset(R.styleable.TimeSliderView_lineSize, 1);
  
		maskPaint=new Paint();
		maskPaint.setColor(a.getColor(R.styleable.TimeSliderView_maskColor, 0xA0000000));
		linePaint=new Paint();
		linePaint.setColor(a.getColor(R.styleable.TimeSliderView_lineColor, 0xFFFF4240));
		selectionPaint=new Paint();
		selectionPaint.setColor( Color.parseColor("#00BF63"));
        // Movement smaller than this many pixels from the down point is not treated as a drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        Drawable leftThumbDrawable = a.getDrawable(R.styleable.TimeSliderView_leftThumbDrawable);
        Drawable rightThumbDrawable = a.getDrawable(R.styleable.TimeSliderView_rightThumbDrawable);

        if (leftThumbDrawable == null)
            leftThumbDrawable = new ColorDrawable(0xFFFF4240);

        if (rightThumbDrawable == null)
            rightThumbDrawable = new ColorDrawable(0xFFFF4240);

        // The thumbs are created before setTickCount runs, because it positions the right thumb.
        leftThumb = new ThumbView(context, thumbWidth, leftThumbDrawable);
        rightThumb = new ThumbView(context, thumbWidth, rightThumbDrawable);

        final int tickCount = a.getInteger(R.styleable.TimeSliderView_tickCount, 5);

        // Must run before the indices are read: the default right index is intervalCount, which
        // this sets, so by default the range spans every interval.
        setTickCount( tickCount );

        final int leftThumbIndex = a.getInteger(R.styleable.TimeSliderView_leftThumbIndex, 0);
        final int rightThumbIndex = a.getInteger(R.styleable.TimeSliderView_rightThumbIndex, intervalCount);

        // Indices must lie in 0..intervalCount inclusive; anything else rejects the attributes.
        if (leftThumbIndex < 0 || leftThumbIndex > intervalCount || rightThumbIndex < 0 || rightThumbIndex > intervalCount)
            throw new IllegalArgumentException("Thumb index left " + leftThumbIndex + ", or right " + rightThumbIndex + " is out of bounds." +
                " Check that it is greater than the minimum (" + 0 + ") and less than the maximum value (" + this.tickCount + ")");

        if (leftThumb.getRangeIndex() != leftThumbIndex)
            leftThumb.setTickIndex(leftThumbIndex);

        if (rightThumb.getRangeIndex() != rightThumbIndex)
            rightThumb.setTickIndex(rightThumbIndex);

        // The TypedArray is recycled only after the last attribute has been read from it.
        a.recycle();

        addView(leftThumb);
        addView(rightThumb);

        // A ViewGroup skips onDraw by default; without this the lines, selection bar and masks
        // would not paint.
        setWillNotDraw(false);
	}

	/**
	 * Pixels per tick step, e.g. a range length of 500 with intervalCount 5 gives 100.
	 * setTickCount keeps intervalCount at 2 or more, so the divisor is never zero.
	 */
	private float getIntervalLength() {
		return getRangeLength() / intervalCount;
	}

    public int getLeftIndex(){
        return leftThumb.getRangeIndex();
    }

    public int getRightIndex(){
        return rightThumb.getRangeIndex();
    }

    /**
     * Distance a thumb's left edge can travel: the width minus one thumb, so a thumb at the last
     * tick still fits, e.g. width 507 with thumbWidth 7 gives 500. An unmeasured view (width 0) or
     * one narrower than a thumb gives 0, which puts every thumb at x 0.
     */
    private float getRangeLength() {
        final int width = getMeasuredWidth();
        if (width < thumbWidth)
            return 0;

        return width - thumbWidth;
    }

    @Override
    public final void onDraw(final Canvas canvas)
    {
        // Draw the two lines along the top and bottom edges
        final int width = getMeasuredWidth();
        final int height = getMeasuredHeight();

        final ThumbView leftThumb = this.leftThumb;
        final float lineTop = 0;
        final float y = height;
        final float lineBottom = y - lineSize;

        // The lines run from the left thumb's right edge to the right thumb's left edge, as bands
        // lineSize thick along the top and bottom.
        final float leftLineStart = leftThumb.getMeasuredWidth() + leftThumb.getX();
        final float leftLineStop = rightThumb.getX();

        canvas.drawRect(leftLineStart, lineTop, leftLineStop, lineSize, linePaint);
        canvas.drawRect(leftLineStart, lineBottom, leftLineStop, y, linePaint);
		// Saved for the selection hit test in onTouchEvent.
		viewHeight=height;
		// Keeps the bar between the thumbs: e.g. with leftLineStart 107 and the bar at 100, it
		// moves to span 107 to 107 plus selectionPadding. A bar past the right thumb is pinned
		// against it in the same way.
		if(selectionLeft<=leftLineStart){
			selectionLeft = leftLineStart ;
			selectionRight = selectionLeft + selectionPadding;
			
		}
		if(selectionRight >leftLineStop){
			selectionRight = leftLineStop;
			selectionLeft = selectionRight - selectionPadding;
		}
		canvas.drawRect(selectionLeft, 0, selectionRight, height, selectionPaint);
		
        // The left mask covers from the view edge through the left thumb and is drawn only once
        // that thumb is more than one thumb width from the edge. The right mask covers from the
        // right thumb to the end unless that thumb sits at the last position. Children draw after
        // onDraw, so the thumbs appear above the masks.
        final float leftCornerX = leftThumb.getX();
        final float rightCornerX = leftCornerX + thumbWidth;
        final Paint maskPaint = this.maskPaint;
        
		if (leftCornerX > thumbWidth)
            canvas.drawRect(0, 0, rightCornerX, height, maskPaint);
		
        if (leftLineStop < width-thumbWidth)
		    canvas.drawRect(leftLineStop  , 0, width, height, maskPaint);
    }

    @Override
    public final void onLayout(final boolean changed, final int l,final int t, final int r,final int b )
    {
        // Both thumbs are laid out at the origin; their horizontal place comes only from setX, and
        // with a left of 0 that makes getX equal the value set.
        final ThumbView leftThumb = this.leftThumb;
        leftThumb.layout(0,
            0,
            leftThumb.getMeasuredWidth(),
            leftThumb.getMeasuredHeight());

        rightThumb.layout(0, 0, leftThumb.getMeasuredWidth(), leftThumb.getMeasuredHeight());
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec)
    {
        // The width is forced to EXACTLY the offered size whatever the parent's mode, and the
        // thumbs receive the same width spec with the parent's height spec.
        final int exactWidthSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        super.onMeasure(exactWidthSpec, heightMeasureSpec);

        leftThumb.measure(exactWidthSpec, heightMeasureSpec);
        rightThumb.measure(exactWidthSpec, heightMeasureSpec);
    }

    @Override
    public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh)
    {
        // Tick spacing depends on the measured width, so positions set while the width was 0, all
        // at x 0, are recomputed here from each thumb's stored index.
        ThumbView leftThumb = this.leftThumb;
        positionThumb(leftThumb, leftThumb.getRangeIndex());
        ThumbView rightThumb = this.rightThumb;
        positionThumb(rightThumb, rightThumb.getRangeIndex());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // A disabled slider ignores touches and reports them as unhandled.
        if (!isEnabled()) {
            return false;
        }

        final ThumbView leftThumb = this.leftThumb;
        final ThumbView rightThumb = this.rightThumb;
        boolean handled = false;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A down strictly inside the selection bar and within the view height starts a bar
                // drag. The thumbs are still tested afterwards, so one down can set both flags,
                // and ACTION_MOVE then moves only the bar.
                touchDownX = (int) event.getX();
                final int y = (int) event.getY();
                if (touchDownX>selectionLeft && touchDownX<selectionRight && y>0 &&y<viewHeight){
					movingSelection = true;
					handled = true;
					
				}
                lastTouchX = touchDownX;
                this.dragging = false;

                // The left thumb is tested first, so where the two overlap the left one is taken.
                if (!leftThumb.pressed && leftThumb.containsPoint(touchDownX, y)) {
                    leftThumb.setPressed(true);
                    if (listener != null)
                        listener.onCutViewDown();

                    handled = true;
                } else if (!rightThumb.pressed && rightThumb.containsPoint(touchDownX, y)) {
                    rightThumb.setPressed(true);
                    if (listener != null)
                        listener.onCutViewDown();

                    handled = true;
                }

                break;

            case MotionEvent.ACTION_MOVE:
                final int x = (int) event.getX();

                // Dragging turns on once the finger is more than touchSlop from the down point and
                // stays on until the gesture ends.
                if (!dragging) {
                    if (Math.abs(x - touchDownX) > touchSlop) {
                        this.dragging = true;
                    }
                }

                if (dragging && !movingSelection) {
                    // Thumb motion uses the change since the last event, not the distance from the
                    // down point.
                    int newX = x - lastTouchX;
                    if (leftThumb.pressed) {
                        // Stops scrolling parents from taking over the gesture while a thumb is
                        // dragged.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        final float thumbX = leftThumb.getX() + newX;
                        float itemLength = getIntervalLength();
                        // The thumb may move only strictly inside 0..tickCount intervals and must
                        // stay more than a thumb width left of the right thumb. A rejected step
                        // leaves the thumb in place while lastTouchX still advances, so that
                        // movement is lost.
                        final float minPos = 0 / divisor * itemLength;
                        final float maxPos = tickCount / divisor * itemLength;

                        if (thumbX > minPos && thumbX < maxPos && thumbX < rightThumb.getX() - thumbWidth) {
                            leftThumb.setX(thumbX);
                            // While dragging, the index follows the nearest tick: with 100 px per
                            // tick, x 149 gives 1 and x 150 gives 2.
                            final int newPos = Math.round(thumbX / getIntervalLength());
                            if (leftThumb.getRangeIndex() != newPos) {
                                leftThumb.setTickIndex(newPos);
                            }
                        }
                        // The selection bar is reset to sit against the left thumb's right edge.
                        selectionLeft = leftThumb.getMeasuredWidth() + leftThumb.getX();
                        selectionRight = selectionLeft + selectionPadding;

						invalidate();
			
                        handled = true;
                    } else if (rightThumb.pressed) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                        Log.e("==right pixel", "==" + newX);
                        final float thumbX = rightThumb.getX() + newX;
                        float itemLength = getIntervalLength();
                        final float minPos = 0 / divisor * itemLength;
                        final float maxPos = tickCount / divisor * itemLength;
                        // The same bounds apply to the right thumb, which must stay more than a
                        // thumb width to the right of the left thumb; the bar is then placed just
                        // left of it.
                        if (thumbX > minPos && thumbX < maxPos && thumbX > leftThumb.getX() + thumbWidth) {
                            rightThumb.setX(thumbX);
                            final int newPos = Math.round(thumbX / getIntervalLength());
                            if (rightThumb.getRangeIndex() != newPos) {
                                rightThumb.setTickIndex(newPos);
                            }
                        }
                        selectionRight = rightThumb.getX();
                        selectionLeft = selectionRight - selectionPadding;
						invalidate();
                        handled = true;
                    }
                }
                
                // The bar shifts by the finger's change and keeps its width; onDraw clamps it
                // between the thumbs on the next frame.
                if (movingSelection) {
					getParent().requestDisallowInterceptTouchEvent(true);
					int delta = x-lastTouchX;
					selectionLeft = selectionLeft + delta;
					selectionRight = selectionLeft + selectionPadding;
					invalidate();
					if ( listener != null)
					{
						// The listener gets the bar's left edge scaled so that the right thumb's x
						// maps to its index, e.g. index 5 at x 500 with the bar at 250 gives
						// (int)(5 * 250 / 500) = 2.
						int right = rightThumb.getRangeIndex();
						float tw = rightThumb.getX();
						int bg= (int)(right*selectionLeft/tw);
						listener.onPreviewLineMove(bg);
					}
				}
				// Each move becomes the reference for the next delta.
				lastTouchX = x;
                break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.dragging = false;
				lastTouchX= touchDownX=0;
                getParent().requestDisallowInterceptTouchEvent(false);
                if (leftThumb.pressed) {
                    // On release the thumb snaps to the nearest tick but stays at least one index
                    // left of the right thumb: with 100 px per tick, x 290 rounds to 3, and if the
                    // right index is 3 it becomes 2.
                    int newPos = Math.round(leftThumb.getX() / getIntervalLength());
                    int rightThumbPos = rightThumb.getRangeIndex();
                    // Prevent the left thumb from pushing the right one.
                    if (newPos >= rightThumbPos) {
                        newPos = rightThumb.getRangeIndex() - 1;
                    }

                    positionThumb(leftThumb, newPos);
                    leftThumb.setPressed(false);
					
                    invalidate();

                    if (listener != null) {
                        listener.onRangeChanged(leftThumb.getRangeIndex(), rightThumb.getRangeIndex());
                    }

                    handled = true;
                } else if (rightThumb.pressed) {
                    // The right thumb snaps the same way but stays at least one index right of the
                    // left thumb.
                    int newPos = Math.round(rightThumb.getX() / getIntervalLength());
                    int leftThumbPos = leftThumb.getRangeIndex();

                    // Prevent the right thumb from pushing the left thumb.
                    if (newPos <= leftThumbPos) {
                        newPos = leftThumbPos + 1;
                    }

                    positionThumb(rightThumb, newPos);
                    rightThumb.setPressed(false);
                    invalidate();

                    if (listener != null)
                        listener.onRangeChanged(leftThumb.getRangeIndex(), rightThumb.getRangeIndex());
                    handled = true;
                }
                if (movingSelection) {
					invalidate();
			
					movingSelection = false;
					handled = true;
				}
                break;
        }

		// While a thumb's pressed flag is set after the switch, the listener receives the current
		// indices on each event that reaches this point; any exception the listener throws is
		// caught and ignored.
		try {
			if (leftThumb.pressed){
				if (listener != null)
					listener.onRangeChanged(leftThumb.getRangeIndex(), rightThumb.getRangeIndex());
			}else if (rightThumb.pressed){
				if (listener != null)
					listener.onRangeChanged(leftThumb.getRangeIndex(), rightThumb.getRangeIndex());
			}
		}catch (Exception e ){
			
			
		}

        // Returning false for a down that hit neither the bar nor a thumb means the rest of that
        // gesture is not delivered here.
        return handled;
	}
	
	public final void positionThumb(final ThumbView thumb, final int tickPosition) {
		// Maps the index to pixels, e.g. index 2 at 100 px per tick gives x 200, then stores the
		// index on the thumb only when it differs.
		final float x = tickPosition * getIntervalLength();

        thumb.setX(x);

        int dynamicPos = thumb.getRangeIndex();

        if (dynamicPos != tickPosition)
            thumb.setTickIndex(tickPosition);
	}

	public void setLeftThumbDrawable(final Drawable lt){
        leftThumb.setThumbDrawable(lt);
    }

	/**
	 * Colour and line size changes show on the next redraw; these setters do not call invalidate.
	 */
	public void setLineColor(final int color) {
		linePaint.setColor(color);
	}

	public void setLineSize(final float size) {
        lineSize = size;
	}

	public void setMaskColor(final int color) {
		maskPaint.setColor(color);
	}

	public void setRangeChangeListener(final TimeSliderListener listener) {
		this.listener = listener;
	}

	public void setRightThumbDrawable(final Drawable rt){
        rightThumb.setThumbDrawable(rt);
    }

    /**
     * Tick spacing depends on thumbWidth; thumbs are re-placed from it here and in onSizeChanged.
     */
    public void setThumbWidth(final int width) {
        thumbWidth = width;
        leftThumb.setThumbWidth(width);
        rightThumb.setThumbWidth(width);
        positionThumb(leftThumb, leftThumb.getRangeIndex());
        positionThumb(rightThumb, rightThumb.getRangeIndex());
        invalidate();
    }

    public void setTickCount(final int count) {
        // With a divisor of 1 the interval count equals count, and fewer than 2 is rejected, e.g.
        // a count of 1 throws. The right thumb moves to the last tick while the left thumb keeps
        // its index.
        final int smallCount = count / divisor;

        if (smallCount  <= 1)
            throw new IllegalArgumentException("tickCount less than 2; invalid tickCount.");

        tickCount = count;
        intervalCount = smallCount;

        positionThumb(rightThumb, intervalCount);
        invalidate();
    }
}
