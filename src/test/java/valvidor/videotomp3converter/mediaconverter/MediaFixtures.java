package valvidor.videotomp3converter.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The device's part for the audio tests: media made with Debian's ffmpeg, the shadows' media, the scanner. */
final class MediaFixtures {

    /** An MP3 tone of the given length, registered with the metadata and player shadows. */
    static File tone(File dir, String name, int seconds) throws Exception {
        return make(dir, name, seconds, "-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-codec:a", "libmp3lame");
    }

    /** A small video with an audio track. */
    static File video(File dir, String name, int seconds) throws Exception {
        return make(dir, name, seconds, "-f", "lavfi", "-i", "testsrc=size=160x120:rate=10:duration=" + seconds,
                "-f", "lavfi", "-i", "sine=duration=" + seconds, "-shortest", "-c:v", "mpeg4", "-c:a", "aac");
    }

    static File make(File dir, String name, int seconds, String... args) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        String[] command = new String[args.length + 6];
        command[0] = "ffmpeg";
        command[1] = "-y";
        command[2] = "-nostdin";
        command[3] = "-loglevel";
        command[4] = "error";
        System.arraycopy(args, 0, command, 5, args.length);
        command[command.length - 1] = file.getPath();
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        process.getInputStream().readAllBytes();
        assertEquals("ffmpeg " + name, 0, process.waitFor());
        register(file.getPath(), seconds * 1000);
        return file;
    }

    /** What MediaMetadataRetriever and MediaPlayer read on a device. */
    static void register(String path, int durationMs) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
    }

    /** Length in seconds as ffprobe reads it. */
    static double probe(String path) throws Exception {
        Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", path).start();
        String out = new String(process.getInputStream().readAllBytes()).trim();
        process.waitFor();
        return Double.parseDouble(out);
    }

    /** Runs the main looper until the condition holds (background work posts back to it). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 60_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lays the list out and taps the row at the position. */
    static void tapRow(RecyclerView list, int position, int childId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? row : row.findViewById(childId)).performClick();
    }

    /** The media scanner: it reports each scanned file back to the listener. */
    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                callback.onScanCompleted(path, null);
            }
        }
    }
}
