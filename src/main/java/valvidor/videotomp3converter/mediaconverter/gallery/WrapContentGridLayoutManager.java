/*
 * Extends GridLayoutManager only to catch an IndexOutOfBoundsException thrown during a layout pass
 * and log it under "WrapContentGrid". The pass is then dropped instead of crashing the app when
 * the adapter's data and its notifications disagree.
 */
package valvidor.videotomp3converter.mediaconverter.gallery;

import android.content.Context;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

// A grid that logs, instead of crashing on, an inconsistency while the scan fills the lists.
public class WrapContentGridLayoutManager extends GridLayoutManager {

    public WrapContentGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Log.e("WrapContentGrid", "onLayoutChildren", e);
        }
    }
}
