/*
 * Holds the views of one audio row; the constructor only passes the row up, and MediaListAdapter
 * fills each field after inflating the row layout.
 */
package mediaui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

// 音频列表项的ViewHolder
public final class AudioViewHolder extends RecyclerView.ViewHolder {

    public TextView titleText;
    public ImageButton deleteButton;
    public TextView detailText;
    public LinearLayout rowLayout;
    public ImageButton moreButton;

    public AudioViewHolder(View itemView) {
        super(itemView);
    }
}
