/*
 * Data set observer that copies its cursor's state into the adapter's dataValid flag and then
 * notifies the adapter's own observers.
 */
package app.dispatch;

import android.database.DataSetObserver;

import app.ui.MediaCursorAdapter;

// Kind 1: keeps a MediaCursorAdapter in step with its cursor's data set.
public final class CursorDataObserver extends DataSetObserver {
    public final Object target;
    public final int kind;

    public CursorDataObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged() {
        MediaCursorAdapter adapter = (MediaCursorAdapter) target;
        // dataValid is set before notifying, so any view that queries the adapter during the
        // refresh sees the new state.
        adapter.dataValid = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        MediaCursorAdapter adapter = (MediaCursorAdapter) target;
        adapter.dataValid = false;
        adapter.notifyDataSetInvalidated();
    }
}
