/*
 * Builds real media files by running the ffmpeg and ffprobe command-line tools, then teaches
 * Robolectric's MediaMetadataRetriever and MediaPlayer shadows the same durations and sizes, so
 * what the app reads agrees with the files on disk. Files passed through addVideo or addAudio
 * become rows in the static rows list. MediaStoreProvider serves that list as query results and
 * shrinks it on delete. A test calls install first, which empties the list, registers the provider
 * under "media" and resets the double-tap guard. The other helpers drive the main looper,
 * conversion progress and RecyclerView taps, and Scanner replaces the media scanner in tests that
 * name it as a shadow.
 */
package valvidor.videotomp3converter.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.ads.ThreadPools;
import mediaui.ConversionSubscriber;
import util.AppHelper;

/**
 * The device's part in the tests: media made with Debian's ffmpeg, what MediaMetadataRetriever and MediaPlayer
 * report for it, MediaStore's tables (authority "media") and the media scanner's callback.
 */
public final class MediaFixtures {
    /**
     * Column order of every row in rows. query finds a column's slot with indexOf, so a new column
     * must go here and into addRow at the same position.
     */
    static final List<String> COLUMNS = Arrays.asList("_id", "_data", "_display_name", "mime_type", "duration",
            "date_added", "bucket_display_name", "resolution", "_size", "album");
    /**
     * Shared by every test in the JVM and by the provider. As a copy-on-write list, query's loop
     * reads a snapshot even if rows are added or removed while it runs.
     */
    public static final List<Object[]> rows = new CopyOnWriteArrayList<>();

    /** A fresh MediaStore, and no earlier test's tap behind the static double-tap guard. */
    public static void install() throws Exception {
        // Emptied before the provider is registered, so ids restart at 1 for this test.
        rows.clear();
        // Registers a new provider instance for the authority that MediaStore content URIs use. A
        // later registration under "media", as RefusingStore makes, takes over the lookup while
        // rows stays shared.
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        // The guard is a private static field, so it is reached by reflection and set with a null
        // instance.
        Field last = AppHelper.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // Half of Long.MIN_VALUE puts the last tap far in the past, and current time minus it
        // still fits in a long; current time minus Long.MIN_VALUE itself would wrap to a negative
        // number.
        last.setLong(null, Long.MIN_VALUE / 2);
    }

    /** An MP3 tone of the given length, known to the metadata and player shadows. */
    public static File tone(File dir, String name, int seconds) throws Exception {
        // lavfi generates the sine with no input file, lasting exactly the given seconds, and
        // libmp3lame encodes it as MP3.
        File file = make(dir, name, "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-codec:a", "libmp3lame");
        // Width and height of 0 mark audio, so only the duration is registered, for example 3
        // seconds as 3000 ms.
        register(file.getPath(), seconds * 1000, 0, 0);
        return file;
    }

    /** A video with an audio track, known to the shadows. */
    public static File video(File dir, String name, int seconds, int width, int height) throws Exception {
        // Two generated inputs, a test pattern at 10 frames a second and a sine. -shortest ends
        // the output with the shorter stream, with MPEG-4 video and AAC audio.
        File file = make(dir, name, "-f", "lavfi", "-i", "testsrc=size=" + width + "x" + height + ":rate=10:duration="
                + seconds, "-f", "lavfi", "-i", "sine=duration=" + seconds, "-shortest", "-c:v", "mpeg4", "-c:a", "aac");
        register(file.getPath(), seconds * 1000, width, height);
        return file;
    }

    /** A video made and listed in MediaStore under the bucket. */
    public static File addVideo(File dir, String name, String bucket, int seconds, int width, int height)
            throws Exception {
        File file = video(dir, name, seconds, width, height);
        // Duration is stored as a long and resolution as "WxH", for example "160x120" for a 160 by
        // 120 video.
        addRow(file, bucket, "video/mp4", seconds * 1000L, width + "x" + height);
        return file;
    }

    /** An audio file listed in MediaStore under its folder's name. */
    public static File addAudio(File file) {
        // The parent folder's name fills both bucket and album, with a duration of 0 and a null
        // resolution.
        addRow(file, file.getParentFile().getName(), "audio/mpeg", 0L, null);
        return file;
    }

    static void addRow(File file, String bucket, String mime, long durationMs, String resolution) {
        // The id and date_added come from the size before the add. The first row gets id 1 and
        // date_added 1000, the second gets id 2 and 1001. The bucket fills both
        // bucket_display_name and album.
        rows.add(new Object[]{rows.size() + 1L, file.getPath(), file.getName(), mime, durationMs, 1000L + rows.size(),
                bucket, resolution, file.length(), bucket});
    }

    static File make(File dir, String name, String... args) throws Exception {
        // Lets callers name a folder that does not exist yet. The result is ignored because an
        // existing folder also gives false.
        dir.mkdirs();
        File file = new File(dir, name);
        // The command is five fixed arguments, then args, then the output path as the last slot.
        // For example, tone's 6 arguments make a 12-slot command.
        String[] command = new String[args.length + 6];
        // -y overwrites a file left by an earlier run, -nostdin keeps ffmpeg from waiting on
        // input, and error-level logging keeps the output short.
        System.arraycopy(new String[]{"ffmpeg", "-y", "-nostdin", "-loglevel", "error"}, 0, command, 0, 5);
        System.arraycopy(args, 0, command, 5, args.length);
        command[command.length - 1] = file.getPath();
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        // The merged output is read to the end before waitFor so a full pipe cannot stall ffmpeg.
        // The text itself is discarded.
        process.getInputStream().readAllBytes();
        // A non-zero exit code fails the test, with the file name in the message.
        assertEquals("ffmpeg " + name, 0, process.waitFor());
        return file;
    }

    static void register(String path, int durationMs, int width, int height) {
        // The retriever shadow answers by path, so this must be the same path string the app later
        // opens.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + durationMs);
        if (width > 0) {
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "" + width);
            ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "" + height);
        }
        // The player shadow keys its media info on a DataSource, built here from the same path so
        // the app's player finds this duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** What ffprobe reads of the file's first video stream or its format, one value a line. */
    public static String probe(String path, String entries) throws Exception {
        // nw=1:nk=1 drops section wrappers and key names. format=duration then prints a bare
        // number such as 6.000000, and format=format_name prints a bare name.
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries",
                entries, "-of", "default=nw=1:nk=1", path).redirectErrorStream(true).start();
        // Error text lands in the same output. A failed probe therefore reaches the one-argument
        // probe as text that parseDouble rejects. trim drops the trailing newline.
        String out = new String(process.getInputStream().readAllBytes()).trim();
        process.waitFor();
        return out;
    }

    /** Length in seconds as ffprobe reads it. */
    public static double probe(String path) throws Exception {
        return Double.parseDouble(probe(path, "format=duration"));
    }

    /** Length in seconds that ffmpeg decodes, for a format such as ADTS whose header gives none. */
    public static double decodedLength(String path) throws Exception {
        Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-i", path, "-f", "null", "-")
                .redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        // ffmpeg prints a running "time=" field, and the last one is the final decoded length. For
        // example, "... time=00:00:06.00 bitrate=..." gives "00:00:06.00".
        String time = out.substring(out.lastIndexOf("time=") + 5).split(" ")[0];
        // The time parses as a time of day, and its nanoseconds divided by 1e9 give the seconds,
        // so 00:00:06.00 becomes 6.0.
        return LocalTime.parse(time).toNanoOfDay() / 1e9;
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // A 60-second wall-clock limit. fail throws, which ends the loop.
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            // Each round runs whatever background work has posted to the main looper, then sleeps
            // 20 ms so those threads can move on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One more idle runs callbacks posted by the same work that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Shows the dialog, sends ffmpeg's progress reports from 0 up to the given time (µs) a tenth of a second apart,
     * waits for the background thread and the main looper, and gives the percent the dialog ends at.
     */
    public static int progressAfter(ConversionSubscriber task, ProgressDialog dialog, long upToUs) throws Exception {
        dialog.show();
        // Reports go out every 100,000 µs up to upToUs, ends included. For 3,000,000 µs that is 31
        // calls, from 0 s to 3 s.
        for (long us = 0; us <= upToUs; us += 100_000L) {
            task.onProgress(0, us);
        }
        // get blocks until the empty task has run on ThreadPools.EXECUTOR, giving the progress
        // work queued there its turn before the main looper is idled.
        ThreadPools.EXECUTOR.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog.getProgress();
    }

    /** Lays the list out and taps the row at the position (or its child view). */
    public static void tapRow(RecyclerView list, int position, int childId) {
        // Exact 1080 by 4000 specs plus layout make the RecyclerView bind view holders for its
        // visible rows. Without layout, findViewHolderForAdapterPosition would have nothing to
        // return.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // A childId of 0 taps the row itself, and any other id taps that child inside the row.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    /** The media scanner: it indexes each given path that names a file and reports each back to the listener. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        /**
         * Collects scanned paths across every test in the JVM, and install does not empty it.
         */
        public static final List<String> indexed = new CopyOnWriteArrayList<>();

        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Every given path is reported to the callback with a null Uri, whether or not it
            // exists. Only regular files are recorded in indexed.
            for (String path : paths) {
                if (new File(path).isFile()) {
                    indexed.add(path);
                }
                callback.onScanCompleted(path, null);
            }
        }
    }

    /** MediaStore's audio and video tables: the selections the app makes ("_size > ?", "column=?"), delete by id. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // A null projection asks for every column in COLUMNS order. Any named column must be
            // one of COLUMNS, since its slot comes from indexOf.
            String[] columns = projection != null ? projection : COLUMNS.toArray(new String[0]);
            MatrixCursor cursor = new MatrixCursor(columns);
            for (Object[] row : rows) {
                // The Uri is not examined, so the audio and video tables return the same rows. A
                // "_size" selection keeps every row without comparing sizes. For "column=?", the
                // name before '=' is trimmed and args[0] must equal that row's value. For example,
                // "bucket_display_name = ?" compares against slot 6.
                if (selection == null || selection.startsWith("_size")
                        || args[0].equals(row[COLUMNS.indexOf(selection.substring(0, selection.indexOf('=')).trim())])) {
                    Object[] values = new Object[columns.length];
                    for (int i = 0; i < columns.length; i++) {
                        // Values are copied in the projection's order, so the cursor columns line
                        // up with what the caller asked for.
                        values[i] = row[COLUMNS.indexOf(columns[i])];
                    }
                    cursor.addRow(values);
                }
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The id is the Uri's last path segment, and the selection is ignored. The result is 1
            // if any row had that id and 0 if none did.
            long id = ContentUris.parseId(uri);
            return rows.removeIf(row -> (Long) row[0] == id) ? 1 : 0;
        }

        @Override
        public boolean onCreate() {
            // Nothing to set up, since the data lives in the static rows.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Inserts and updates are not served; insert gives null and update reports 0 rows.
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
