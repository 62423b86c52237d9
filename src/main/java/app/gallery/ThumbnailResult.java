/*
 * Runnable built with a finished bitmap and the key it was requested under, run on the main
 * thread.
 */
package app.gallery;

import android.graphics.Bitmap;

import java.util.HashMap;

// Hands a loaded thumbnail to the callback waiting under its key, on the main thread.
public final class ThumbnailResult implements Runnable {
    public final ThumbnailTask task;
    public final int key;
    public final Bitmap bitmap;
    public final int kind;

    public ThumbnailResult(ThumbnailTask task, int key, Bitmap bitmap, int kind) {
        this.task = task;
        this.key = key;
        this.bitmap = bitmap;
        this.kind = kind;
    }

    @Override
    public void run() {
        // remove both finds and forgets the waiting callback, so each key is delivered at most
        // once; with no callback under the key, the bitmap is dropped.
        Object callback = ((HashMap) task.cacheSource.callbacks).remove(key);
        if (callback != null) {
            ((ThumbnailCallback) callback).onThumbnail(bitmap);
        }
    }
}
