package valvidor.videotomp3converter.mediaconverter.video;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import util.AppHelper;

/**
 * The device's part in the video tests: MediaStore's video table (authority "media"), the
 * metadata MediaMetadataRetriever and MediaPlayer report, and short videos made with ffmpeg.
 */
public class MediaStoreFake extends ContentProvider {
    static final String[] COLUMNS = {"_id", "_data", "_display_name", "mime_type", "duration", "date_added",
            "bucket_display_name", "resolution", "_size", "album"};
    static final List<Object[]> rows = new ArrayList<>();

    static void install() throws Exception {
        rows.clear();
        Robolectric.setupContentProvider(MediaStoreFake.class, "media");
        // The double-tap guard is static; a new test starts with no tap behind it.
        Field last = AppHelper.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** Makes a video with ffmpeg and registers its row and metadata. */
    static File addVideo(File dir, String name, String bucket, int seconds, int width, int height) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        Process p = new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-f", "lavfi", "-i",
                "testsrc=size=" + width + "x" + height + ":rate=10", "-f", "lavfi", "-i", "sine", "-t", "" + seconds,
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", "-shortest",
                file.getPath()).inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("ffmpeg failed");
        }
        register(file.getPath(), seconds * 1000L, width, height);
        rows.add(new Object[]{rows.size() + 1L, file.getPath(), name, "video/mp4", seconds * 1000L,
                1000L + rows.size(), bucket, width + "x" + height, file.length(), bucket});
        return file;
    }

    static void register(String path, long durationMs, int width, int height) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + width);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + height);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo((int) durationMs, 0));
    }

    static String probe(String path, String entries) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries,
                "-of", "default=nw=1:nk=1", path)
                .redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
        String[] columns = projection != null ? projection : COLUMNS;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (Object[] row : rows) {
            if (matches(row, selection, args)) {
                Object[] values = new Object[columns.length];
                for (int i = 0; i < columns.length; i++) {
                    values[i] = row[Arrays.asList(COLUMNS).indexOf(columns[i])];
                }
                cursor.addRow(values);
            }
        }
        return cursor;
    }

    // The selections the app uses: "_size > ?", "bucket_display_name=?", "_data=?".
    private static boolean matches(Object[] row, String selection, String[] args) {
        if (selection == null || selection.startsWith("_size")) {
            return true;
        }
        String column = selection.substring(0, selection.indexOf('=')).trim();
        return args[0].equals(row[Arrays.asList(COLUMNS).indexOf(column)]);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        long id = ContentUris.parseId(uri);
        return rows.removeIf(row -> (Long) row[0] == id) ? 1 : 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
