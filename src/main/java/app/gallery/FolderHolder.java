/*
 * View holder for a folder row; the caller fills the view fields and the loader after
 * construction, and ThumbnailCallback of kind 0 writes the bitmap into thumbnail.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import thumbnails.ThumbnailLoader;

public final class FolderHolder extends RecyclerView.ViewHolder {
    public ThumbnailLoader loader;
    public ImageView thumbnail;
    public TextView nameText;
    public TextView countText;

    public FolderHolder(View itemView) {
        super(itemView);
    }
}
