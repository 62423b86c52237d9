/*
 * Fetches one MediaStore thumbnail on whatever thread runs it and reports the outcome through the
 * loader. The loader supplies the content resolver, the callbacks map and the handler. If a bitmap
 * comes back, a ThumbnailResult carrying the key and bitmap is posted to the loader's handler. If
 * no bitmap comes back, the key's entry is removed from the callbacks map.
 */
package app.gallery;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.provider.MediaStore;

import java.util.HashMap;

import thumbnails.ThumbnailLoader;

public final class ThumbnailTask implements Runnable {
    public final ThumbnailLoader cacheSource;
    public final int mediaType;
    public final int mediaId;
    public final int fallbackId;

    public ThumbnailTask(ThumbnailLoader cacheSource, int mediaType, int mediaId, int fallbackId) {
        this.cacheSource = cacheSource;
        this.mediaType = mediaType;
        this.mediaId = mediaId;
        this.fallbackId = fallbackId;
    }

    @Override
    public final void run() {
        int type = this.mediaType;
        int id = this.mediaId;

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inDither = false;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;

        int fallback = this.fallbackId;
        ThumbnailLoader loader = this.cacheSource;
        Bitmap bmp = null;

        try {
            // Type 1 reads image thumbnails and any other type reads video thumbnails, both at
            // kind 1 (MINI_KIND). A mediaId of -1 is replaced by fallbackId for the lookup only.
            if (type == 1) {
                long targetId = (id == -1) ? fallback : id;
                bmp = MediaStore.Images.Thumbnails.getThumbnail((ContentResolver) loader.resolver, targetId, 1, opts);
            } else {
                long targetId = (id == -1) ? fallback : id;
                bmp = MediaStore.Video.Thumbnails.getThumbnail((ContentResolver) loader.resolver, targetId, 1, opts);
            }
        } catch (Exception e) {
            // Suppress exception
        }

        // The type goes in the upper 16 bits and mediaId in the lower bits, so type 1 with id 5
        // gives 65536 | 5 = 65541. mediaId is used here even when the lookup used fallbackId.
        int key = (type << 16) | id;

        // A null bitmap can mean the lookup found nothing or threw an exception.
        if (bmp == null) {
            if (((HashMap) loader.callbacks).containsKey(key)) {
                ((HashMap) loader.callbacks).remove(Integer.valueOf(key));
            }
        } else {
            ((Handler) loader.handler).post(new ThumbnailResult(this, key, bmp, 1));
        }
    }
}
