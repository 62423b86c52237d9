/*
 * Receives a loaded bitmap and puts it into the holder's thumbnail view; ThumbnailResult calls it
 * on the main thread.
 */
package app.gallery;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts a loaded thumbnail into its row: kind 1 a video row (ThumbnailHolder), kind 0 a folder row
 * (FolderHolder).
 */
public final class ThumbnailCallback {
    public final Object holder;
    public final Object item;
    public final int kind;

    public ThumbnailCallback(Object holder, Object item, int kind) {
        this.holder = holder;
        this.item = item;
        this.kind = kind;
    }

    public void onThumbnail(Bitmap bitmap) {
        // Any kind other than 1 is taken as a folder row.
        ImageView view = kind == 1 ? ((ThumbnailHolder) holder).thumbnail : ((FolderHolder) holder).thumbnail;
        // Center crop fills the whole view and crops whatever part of the bitmap does not fit its
        // shape.
        view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(bitmap);
    }
}
