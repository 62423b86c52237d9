/*
 * Runs a MediaStore query on a worker thread and hands each usable video row to the main thread
 * through publishProgress. There the row is appended to the manager's flat list and to its folder
 * grouping. Reading stops after manager.pageSize kept rows, at the cursor's end, or on cancel.
 * After the scan, onPostExecute refreshes the grid adapter and the folder adapter reached through
 * manager.cache.
 */
package gallery;

import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import java.io.File;

import app.gallery.Dispatcher;
import app.gallery.MediaListAdapter;
import app.gallery.VideoFolderManager;
import app.gallery.VideoInfo;
import thumbnails.CallbackWrapper;
import valvidor.videotomp3converter.mediaconverter.selectvideomp4.OpenGallery;

/**
 * Scans MediaStore's videos, newest first, into the manager's lists and folders; the adapters are
 * notified when the scan ends.
 */
public final class MediaFilter extends AsyncTask<Void, VideoInfo, Void> {
    public final VideoFolderManager manager;
    public final OpenGallery gallery;

    public MediaFilter(VideoFolderManager manager, OpenGallery gallery) {
        this.manager = manager;
        this.gallery = gallery;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Uri uri = MediaStore.Video.Media.getContentUri("external");
        String[] projection = {"_id", "_data", "_display_name", "mime_type", "duration", "date_added"};
        // Sorting by date_added DESC makes the kept rows the newest ones. A null cursor ends the
        // scan with nothing published, and onPostExecute still runs.
        Cursor cursor = gallery.getContentResolver().query(uri, projection, null, null, "date_added DESC");
        if (cursor == null) {
            return null;
        }
        try {
            int count = 0;
            // count grows only for rows that pass the existence check, so skipped rows don't use
            // up the page. Cancellation is checked before each further row.
            while (cursor.moveToNext() && count < manager.pageSize && !isCancelled()) {
                String path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                // Rows whose file is gone are skipped
                if (path == null || !new File(path).exists()) {
                    continue;
                }
                VideoInfo video = new VideoInfo();
                video.path = path;
                // The title holds the full path; the display name goes into name instead.
                video.title = path;
                video.name = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow("mime_type"));
                // A missing mime type becomes an empty string, so readers never see null here.
                video.mimeType = mimeType == null ? "" : mimeType;
                video.mediaType = MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                video.mediaId = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
                // folderId is set to the media id itself, not to a folder id.
                video.folderId = video.mediaId;
                video.duration = cursor.getInt(cursor.getColumnIndexOrThrow("duration"));
                video.dateAdded = cursor.getLong(cursor.getColumnIndexOrThrow("date_added"));
                publishProgress(video);
                count++;
            }
        } finally {
            // Closing in finally frees the cursor even when getColumnIndexOrThrow throws.
            cursor.close();
        }
        return null;
    }

    // The lists the adapters show are only changed on the main thread.
    @Override
    protected void onProgressUpdate(VideoInfo... videos) {
        for (VideoInfo video : videos) {
            manager.allVideos.add(video);
            VideoFolderManager.addVideo(manager, video);
        }
    }

    /**
     * Runs on the main thread even when nothing was published. The casts require cache.a to hold a
     * CallbackWrapper and cache.b to hold a Dispatcher, each with a MediaListAdapter.
     */
    @Override
    protected void onPostExecute(Void result) {
        ((MediaListAdapter) ((CallbackWrapper) manager.cache.a).adapter).notifyDataSetChanged();
        MediaListAdapter folderAdapter = (MediaListAdapter) ((Dispatcher) manager.cache.b).adapter;
        // The "all videos" row shows selectedPosition as its count.
        folderAdapter.selectedPosition = manager.allVideos.size();
        folderAdapter.notifyDataSetChanged();
    }
}
