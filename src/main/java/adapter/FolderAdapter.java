/*
 * Backs a list of folders from two public fields the caller sets: names gives the order and the
 * row count, and counts maps each name to the number shown beside it. Rows come from item_folder
 * and are reused when the list hands back an old view.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import valvidor.videotomp3converter.mediaconverter.R;

// The video folders of FolderList: each folder's name and how many videos it holds.
public final class FolderAdapter extends BaseAdapter {
    public ArrayList names;
    public HashMap counts;

    @Override
    public int getCount() {
        // A null names list counts as empty, so the adapter can be attached before the folders are
        // known.
        return names == null ? 0 : names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; only a fresh row is inflated, with attachToRoot false
        // because the list adds the row itself.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder, parent, false);
        Object name = names.get(position);
        ((TextView) view.findViewById(R.id.folder_name)).setText(String.valueOf(name));
        ((TextView) view.findViewById(R.id.folder_count)).setText(String.valueOf(counts.get(name)));
        return view;
    }
}
