/*
 * View holder for a video row; the caller fills the views and the loader after construction, and
 * ThumbnailCallback of kind 1 puts the bitmap into thumbnail.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import thumbnails.ThumbnailLoader;

public final class ThumbnailHolder extends RecyclerView.ViewHolder {
    public ThumbnailLoader loader;
    public ImageView thumbnail;
    public TextView durationText;
    public View durationContainer;

    public ThumbnailHolder(View itemView) {
        super(itemView);
    }
}
