package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import selection.SelectionHandler;

/**
 * Stands for the file-picker library's list adapter base: rows over {@code items}, an empty
 * layout shown while the list is empty, and row taps reported to the listener.
 */
public abstract class BaseListAdapter<T> extends SelectionHandler {

    static final int TYPE_EMPTY = -1;

    public List<T> items = new ArrayList<>();
    public int emptyLayout;

    public abstract RecyclerView.ViewHolder onCreateItemHolder(ViewGroup parent);

    public abstract void onBindItem(RecyclerView.ViewHolder holder, T item, List<Object> payloads);

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setEmptyView(int layoutRes) {
        emptyLayout = layoutRes;
    }

    boolean showsEmpty() {
        return emptyLayout != 0 && (items == null || items.isEmpty());
    }

    @Override
    public int getItemCount() {
        return showsEmpty() ? 1 : items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return showsEmpty() ? TYPE_EMPTY : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(emptyLayout, parent, false);
            return new RecyclerView.ViewHolder(view) { };
        }
        final RecyclerView.ViewHolder holder = onCreateItemHolder(parent);
        holder.itemView.setOnClickListener(v -> {
            int position = holder.getAdapterPosition();
            if (listener != null && position != RecyclerView.NO_POSITION) {
                listener.onSelected(this, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder.getItemViewType() != TYPE_EMPTY) {
            onBindItem(holder, items.get(position), payloads);
        }
    }
}
