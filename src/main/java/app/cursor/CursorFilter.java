/*
 * A Filter bound to a MediaCursorAdapter that does not narrow anything. performFiltering returns
 * the adapter's current cursor whatever the constraint. publishResults swaps in a different cursor
 * and closes the one it replaces. Android's Filter runs performFiltering on a worker thread and
 * publishResults on the UI thread.
 */
package app.cursor;

import app.ui.MediaCursorAdapter;

import android.database.Cursor;
import android.widget.Filter;

public final class CursorFilter extends Filter {

    public MediaCursorAdapter cursorAdapter;

    @Override
    public final CharSequence convertResultToString(Object obj) {
        Cursor cursor = (Cursor) obj;
        int column = this.cursorAdapter.rowIdColumn;
        // With rowIdColumn 2 this returns the string in column 2. With -1 it falls back to the
        // cursor's toString, or "" for a null cursor.
        return column > -1 ? cursor.getString(column) : cursor == null ? "" : cursor.toString();
    }

    @Override
    public final FilterResults performFiltering(CharSequence charSequence) {
        Cursor cursor = this.cursorAdapter.cursor;
        FilterResults filterResults = new FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    @Override
    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        MediaCursorAdapter mediaCursorAdapter = this.cursorAdapter;
        Cursor cursor = mediaCursorAdapter.cursor;
        Object obj = filterResults.values;
        // Skipped when the result is null or already the adapter's cursor, so the live cursor is
        // never closed by its own swap.
        if (obj != null && obj != cursor) {
            Cursor previous = mediaCursorAdapter.swapCursor((Cursor) obj);
            if (previous != null) {
                previous.close();
            }
        }
    }
}
