/*
 * Removes the entry at the position captured at bind time, then makes the adapter rebind every row
 * so the remaining rows get fresh positions.
 */
package mediaui;

import android.view.View;

// 删除Item点击事件
public final class RemoveItemClickListener implements View.OnClickListener {

    public final MediaListAdapter adapter;
    public final int position;

    public RemoveItemClickListener(MediaListAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.items.remove(this.position);
        this.adapter.notifyDataSetChanged();
    }
}
