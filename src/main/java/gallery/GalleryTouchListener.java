/*
 * Stores kind, but onTouch returns false whatever the kind or event, so each touch is left to the
 * view's own handling.
 */
package gallery;

import android.view.MotionEvent;
import android.view.View;

// Lets every touch through to the grid's items.
public final class GalleryTouchListener implements View.OnTouchListener {
    public final int kind;

    public GalleryTouchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }
}
