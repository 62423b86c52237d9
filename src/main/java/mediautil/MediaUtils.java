/*
 * Reads a file's metadata through MediaMetadataRetriever into a MediaFileInfo, and shows the
 * too-short selection toast.
 */
package mediautil;

import android.app.Activity;
import android.media.MediaMetadataRetriever;
import android.widget.Toast;
import media.MediaFileInfo;

// 媒体信息工具
public final class MediaUtils {

    // Duration, width and height of a media file; null when they cannot be read.
    public static MediaFileInfo load(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            MediaFileInfo info = new MediaFileInfo();
            info.path = path;
            // A missing duration makes parseLong throw, so load returns null instead of a partly
            // filled info.
            info.duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // A file with no video track has no size values, so width and height stay 0 while the
            // duration is still returned.
            if (width != null && height != null) {
                info.width = Integer.parseInt(width);
                info.height = Integer.parseInt(height);
            }
            return info;
        } catch (Exception e) {
            return null;
        } finally {
            // release runs on every path, and its own exceptions are swallowed so they cannot
            // replace the returned value.
            try {
                retriever.release();
            } catch (Exception e) {
            }
        }
    }

    public static void showTooShort(Activity activity) {
        Toast.makeText(activity, "Please select at least 5 seconds", Toast.LENGTH_SHORT).show();
    }
}
