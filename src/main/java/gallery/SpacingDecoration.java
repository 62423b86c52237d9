/*
 * Adds horizontal pixels on the left and right and vertical pixels on the top and bottom of every
 * cell. Both start at 0 and are read on each layout pass.
 */
package gallery;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// The same gap on every side of each grid cell.
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    public int horizontal;
    public int vertical;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(horizontal, vertical, horizontal, vertical);
    }
}
