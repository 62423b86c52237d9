/*
 * View holder whose item view is a bare ImageView, kept in a final field so binding code can set
 * the picture without a lookup.
 */
package app.holders;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the thumbnail strip: the row is the ImageView itself.
 */
public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;

    public ImageViewHolder(ImageView imageView) {
        super(imageView);
        this.imageView = imageView;
    }
}
