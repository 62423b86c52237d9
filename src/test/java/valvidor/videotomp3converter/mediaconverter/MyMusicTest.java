package valvidor.videotomp3converter.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvidor.videotomp3converter.mediaconverter.MediaFixtures.idleUntil;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;

import app.ads.StoragePaths;

import util.AppHelper;

import valvidor.videotomp3converter.mediaconverter.mediadirmp3.MyPlayer;
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer;
import valvidor.videotomp3converter.mediaconverter.myaudio.AudioSelect;

/** Issue 13: My Music lists the bucket, MyPlayer plays and deletes; VideoPlayer shares. */
@RunWith(RobolectricTestRunner.class)
public class MyMusicTest {

    /** The device's MediaStore audio table: rows by bucket or path, delete by id. */
    public static final class MediaStoreProvider extends ContentProvider {
        static final String[] COLUMNS = {"_id", "_display_name", "_data", "bucket_display_name"};
        final List<Object[]> rows = new CopyOnWriteArrayList<>();

        void add(File file) {
            rows.add(new Object[]{rows.size() + 1L, file.getName(), file.getPath(), file.getParentFile().getName()});
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(COLUMNS);
            for (Object[] row : rows) {
                if (row[selection.startsWith("_data") ? 2 : 3].equals(args[0])) {
                    cursor.addRow(row);
                }
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            long id = ContentUris.parseId(uri);
            return rows.removeIf(row -> (long) row[0] == id) ? 1 : 0;
        }

        @Override
        public boolean onCreate() {
            return true;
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

    @Test
    public void myMusicListsPlaysAndDeletes() throws Exception {
        File dir = new File(StoragePaths.MUSIC_MP3_DIR);
        MediaStoreProvider store = new MediaStoreProvider();
        store.add(MediaFixtures.tone(dir, "one.mp3", 3));
        store.add(MediaFixtures.tone(dir, "two.mp3", 4));
        ShadowContentResolver.registerProviderInternal("media", store);

        AudioSelect list = Robolectric.buildActivity(AudioSelect.class).setup().get();
        idleUntil(() -> list.adapter.getCount() == 2);
        list.listView.performItemClick(null, 1, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MyPlayer.class.getName(), open.getComponent().getClassName());
        assertEquals(new File(dir, "two.mp3").getPath(), open.getStringExtra("video_path"));

        MyPlayer player = Robolectric.buildActivity(MyPlayer.class, open).setup().get();
        assertEquals("two.mp3", ((TextView) player.findViewById(R.id.name_id)).getText().toString());
        assertEquals("00:00:04", ((TextView) player.findViewById(R.id.duration_id)).getText().toString());
        player.mediaPlayer.playButton.performClick();
        assertTrue(player.mediaPlayer.controller.mediaPlayer.isPlaying());
        player.mediaPlayer.pauseButton.performClick();
        assertFalse(player.mediaPlayer.controller.mediaPlayer.isPlaying());

        // The double-tap guard is static; earlier tests' taps are no part of this one.
        Field last = AppHelper.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, Long.MIN_VALUE / 2);
        player.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(player::isFinishing);
        assertEquals(1, store.rows.size());
        assertEquals(AudioSelect.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoPlayerSharesTheFileThroughTheFileProvider() throws Exception {
        File song = MediaFixtures.tone(Environment.getExternalStorageDirectory(), "shared.mp3", 2);
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class,
                new Intent().putExtra("video_path", song.getPath())).setup().get();
        player.shareButton.performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(player.getPackageName() + ".provider", stream.getAuthority());
    }
}
