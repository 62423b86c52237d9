/*
 * Binds the rows of a database cursor to list item views, mapping the columns in `from` onto the
 * view ids in `to`. swapCursor installs a cursor: it resolves the column indices, moves both
 * observers from the old cursor to the new one, and marks the data valid. getView and
 * getDropDownView then move the cursor to a row and call bindView. bindView fills in extra row
 * content based on viewType, and then copies the mapped columns as text or images. getItem,
 * getItemId, getView and getPath all move the same single cursor, so a row must be read right
 * after that cursor is positioned. Until swapCursor runs with a non-null cursor, the adapter
 * reports no rows.
 */
package app.ui;

import app.cursor.CursorChangeObserver;
import app.cursor.CursorFilter;
import app.dispatch.CursorDataObserver;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import base.AdHost;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;

import valvidor.videotomp3converter.mediaconverter.myaudio.AudioSelect;

import files.FileUtils;

import helpers.ColorTints;

public final class MediaCursorAdapter extends BaseAdapter implements Filterable {
    /**
     * `from` and `to` are parallel: the column from[k] goes to the view with id to[k]. bindColumns
     * loops over to.length but reads an index array built from from.length, so `to` must not be
     * longer than `from`.
     */
    public final String[] from;
    public final int[] to;
    public CursorChangeObserver contentObserver;
    public CursorDataObserver dataSetObserver;
    public final LayoutInflater inflater;
    public final int layout;
    public final int rowIdColumn;
    public AdHost context;
    public Cursor cursor = null;
    /**
     * This is set true only by swapCursor with a non-null cursor, and false again when null is
     * swapped in.
     */
    public boolean dataValid = false;
    public boolean autoRequery = false;
    public CursorFilter filter;
    public int[] columnIndices;
    /**
     * 0 selects the size-and-extension row, 1 and any other value select a Glide thumbnail row.
     * The four-argument constructor leaves it at 0.
     */
    public int viewType;
    public final int dropDownLayout;

    public MediaCursorAdapter(AdHost context, int layout, String[] from, int[] to,int viewType) {
        this(context,layout,from,to);
        this.viewType = viewType;
    }

    /**
     * No cursor is attached here. Both observers are created once and then registered on each
     * cursor that swapCursor installs. The row layout and drop-down layout are the same.
     */
    public MediaCursorAdapter(AdHost context, int layout, String[] from, int[] to) {
        this.context = context;
        this.contentObserver = new CursorChangeObserver(this);
        this.dataSetObserver = new CursorDataObserver(this, 1);
        this.dropDownLayout = layout;
        this.layout = layout;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.rowIdColumn = -1;
        this.to = to;
        this.from = from;
        this.columnIndices = null;
    }
    /**
     * Maps the DISPLAY_NAME column to a single text view and uses the size-and-extension row
     * style.
     */
    public MediaCursorAdapter(AudioSelect activity, AudioSelect context) {
        this(context, 2131558506, new String[] {MediaStore.Files.FileColumns.DISPLAY_NAME}, new int[] {2131362529});
        viewType = 0;
    }

    @Override
    public final int getCount() {
        if (!this.dataValid || this.cursor == null) {
            return 0;
        }
        return this.cursor.getCount();
    }

    @Override
    public final long getItemId(int position) {
        // Every branch returns column 0 of the row as the id, so the cursor's first column must
        // hold the id. It returns 0 when the cursor is missing or empty, or when the position is
        // past the end (for example, position 5 with 5 rows).
        switch (this.viewType) {
            case 0:
                if (this.cursor == null || this.cursor.getCount() == 0|| position>=this.cursor.getCount()) {
                    return 0;
                }
                this.cursor.moveToPosition(position);
                return cursor.getLong(0);

            case 1:
                if (this.cursor == null || this.cursor.getCount() == 0|| position>=this.cursor.getCount()) {
                    return 0;
                }
                this.cursor.moveToPosition(position);
                return cursor.getLong(0);
            default :
                if (this.cursor == null || this.cursor.getCount() == 0|| position>=this.cursor.getCount()) {
                    return 0;
                }
                this.cursor.moveToPosition(position);
                return cursor.getLong(0);
        }
    }

    @Override
    public final Object getItem(int position) {
        if (!this.dataValid || this.cursor == null) {
            return null;
        }
        this.cursor.moveToPosition(position);
        return this.cursor;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        if (!this.dataValid) {
            throw new IllegalStateException("this should only be called when the cursor is valid");
        } else if (this.cursor.moveToPosition(position)) {
            View v;
            if (view == null) {
                v = this.inflater.inflate(this.layout, viewGroup, false);
            } else {
                v = view;
            }
            bindView(v, this.context, this.cursor);
            return v;
        } else {
            throw new IllegalStateException(ColorTints.appendNumber(position, "couldn't move cursor to position "));
        }
    }

    public final void bindView(View view, AdHost context, Cursor cursor) {
        switch (viewType) {
            case 0:
                ImageView imagfile = (ImageView) view.findViewById(2131362185);
                String strFileName = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                TextView tvSize = (TextView) view.findViewById(2131362530);
                File file = new File(strFileName);
                String extension = "";
                StringBuilder append = new StringBuilder("");
                File sizeFile = new File(strFileName);
                long size;
                try {
                    // A directory's size is the folderSize total. Any exception while measuring
                    // shows the size as 0.
                    if (sizeFile.isDirectory()) {
                        size = FileUtils.folderSize(sizeFile);
                    } else {
                        size = sizeFile.length();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    size = 0L;
                }
                // human-readable size in B, KB, MB or GB
                NumberFormat format = new DecimalFormat("#.00");
                // For example, 1536 bytes gives 1536/1024.0 = 1.5, shown as "1.50KB". 1048576
                // bytes reaches the MB branch as "1.00MB". Exactly 0 bytes shows "0B" rather than
                // ".00B".
                append.append(size == 0L ? "0B"
                        : size < 1024L ? format.format((double) size) + "B"
                        : size < 1048576L ? format.format(size / 1024.0) + "KB"
                        : size < 1073741824L ? format.format(size / 1048576.0) + "MB"
                        : format.format(size / 1073741824.0) + "GB").append(" | ");
                int mode = AudioSelect.DEFAULT_VALUE;
                try {
                    if (file.exists()) {
                        String name = file.getName();
                        // The extension keeps its dot, so "song.mp3" gives ".mp3". With no dot,
                        // lastIndexOf returns -1 and substring throws; the catch then leaves the
                        // extension empty, as it is for a missing file.
                        extension = name.substring(name.lastIndexOf("."));
                    }
                } catch (Exception e) {
                    // no extension: leave it empty
                }
                // Produces text such as "1.50KB | .mp3", followed by the mapped columns.
                tvSize.setText(append.append(extension).toString());
                bindColumns(view, context, cursor);
                return;
            case 1:
                ImageView imgvideo = (ImageView) view.findViewById(2131362185);
                String strFileName1 = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                // The file path itself is the Glide source, so the thumbnail is built from the
                // media file on disk.
                Glide.with((Context) context).load(strFileName1).into(imgvideo);
                bindColumns(view, context, cursor);
                return;
            default:
                ImageView imgimgall = (ImageView) view.findViewById(2131362185);
                String strFileNameall = cursor.getString(cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA));
                Glide.with((Context) context).load(strFileNameall).into(imgimgall);
                bindColumns(view, context, cursor);
                return;
        }

    }

    public final void bindColumns(View view, AdHost context, Cursor cursor) {
        int[] to = this.to;
        int n = to.length;
        int[] columnIndices = this.columnIndices;
        for (int i = 0; i < n; i++) {
            View v = view.findViewById(to[i]);
            if (v != null) {
                // A null column value is bound as "", so views are cleared rather than left
                // showing data from a recycled row.
                String text = cursor.getString(columnIndices[i]);
                if (text == null) {
                    text = "";
                }
                if (v instanceof TextView) {
                    switch (viewType) {
                        case 0:
                            ((TextView) v).setText(text);
                            break;
                        case 1:
                            ((TextView) v).setText(text);
                            break;
                        default:
                            ((TextView) v).setText(text);
                            break;
                    }
                } else if (v instanceof ImageView) {
                    ImageView iv = (ImageView) v;
                    try {
                        // Numeric text is taken as a drawable resource id. Any other text is
                        // parsed as a URI.
                        iv.setImageResource(Integer.parseInt(text));
                    } catch (NumberFormatException e) {
                        iv.setImageURI(Uri.parse(text));
                    }
                } else {
                    // Only TextView and ImageView targets are supported. Any other view type found
                    // by a `to` id fails the bind.
                    throw new IllegalStateException(v.getClass().getName() + " is not a " + " view that can be bounds by this SimpleCursorAdapter");
                }
            }
        }
    }

    /**
     * Returns the previous cursor without closing it, or null when the same cursor is passed
     * again. Column indices are resolved before that identity check, so they are refreshed even
     * then.
     */
    public final Cursor swapCursor(Cursor cursor) {
        int count;
        String[] columns = this.from;
        if (cursor != null) {
            count = columns.length;
            if (this.columnIndices == null || this.columnIndices.length != count) {
                this.columnIndices = new int[count];
            }
            for (int index = 0; index < count; index++) {
                // A missing column throws here, before any observer or cursor change.
                this.columnIndices[index] = cursor.getColumnIndexOrThrow(columns[index]);
            }
        } else {
            this.columnIndices = null;
        }
        if (cursor == this.cursor) {
            return null;
        }
        Cursor oldCursor = this.cursor;
        // Unregistering from the old cursor stops its change events from reaching this adapter
        // after the swap.
        if (oldCursor != null) {
            if (this.contentObserver != null) {
                oldCursor.unregisterContentObserver(this.contentObserver);
            }
            if (this.dataSetObserver != null) {
                oldCursor.unregisterDataSetObserver(this.dataSetObserver);
            }
        }
        this.cursor = cursor;
        if (cursor != null) {
            if (this.contentObserver != null) {
                cursor.registerContentObserver(this.contentObserver);
            }
            if (this.dataSetObserver != null) {
                cursor.registerDataSetObserver(this.dataSetObserver);
            }
            // throws if the cursor has no _id column
            cursor.getColumnIndexOrThrow("_id");
            this.dataValid = true;
            // A non-null cursor notifies a change so the list redraws. A null cursor instead
            // invalidates the data, and getCount drops to 0.
            notifyDataSetChanged();
            return oldCursor;
        }
        this.dataValid = false;
        notifyDataSetInvalidated();
        return oldCursor;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (!this.dataValid) {
            return null;
        }
        this.cursor.moveToPosition(position);
        View view;
        if (convertView == null) {
            view = this.inflater.inflate(this.dropDownLayout, parent, false);
        } else {
            view = convertView;
        }
        bindView(view, this.context, this.cursor);
        return view;
    }

    @Override
    public final Filter getFilter() {
        if (this.filter != null) {
            return this.filter;
        }
        CursorFilter cursorFilter = new CursorFilter();
        this.filter = cursorFilter;
        cursorFilter.cursorAdapter = this;
        return cursorFilter;
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    /**
     * Returns "" for an empty cursor. Otherwise it reads "_data" at the index, which therefore
     * must be within range.
     */
    public String getPath(int index) {
        String path = "";
        Cursor cursor = this.cursor;
        if (cursor.getCount() == 0) {
            return path;
        }
        cursor.moveToPosition(index);
        return cursor.getString(cursor.getColumnIndex("_data"));
    }
}
