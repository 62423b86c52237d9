package selection;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands for the file-picker library's selectable list adapter: a RecyclerView adapter whose row
 * taps go to its listener.
 */
public abstract class SelectionHandler extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Listener listener;

    public interface Listener {
        void onSelected(SelectionHandler handler, int position);
    }
}
