/*
 * Tests the folder browser. setUp adds three videos in the same directory, two with bucket
 * "Camera" and one with bucket "Download". FolderList groups them into one row per bucket with a
 * count. Tapping a row opens Videowise with the bucket name as the "album" extra, and with mode 2
 * a tap there opens VidCut. The second test feeds FolderList an empty cursor and checks that the
 * folders it already shows stay.
 */
package valvidor.videotomp3converter.mediaconverter.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.MatrixCursor;
import android.os.Looper;
import android.widget.ListView;

import java.io.File;

import valvidor.videotomp3converter.mediaconverter.MediaFixtures;

import media.OutputSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valvidor.videotomp3converter.mediaconverter.fgallery.FolderList;
import valvidor.videotomp3converter.mediaconverter.fgallery.Videowise;
import valvidor.videotomp3converter.mediaconverter.vidcon.VidCut;

/** FolderList counts the videos per folder, Videowise lists a folder, a tap opens the cut screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoFoldersTest {

    @Before
    public void setUp() throws Exception {
        MediaFixtures.install();
        File dir = RuntimeEnvironment.getApplication().getExternalCacheDir();
        // All three files share one directory, so the per-bucket counts of 2 and 1 show that
        // grouping follows the bucket column, not the directory.
        MediaFixtures.addVideo(dir, "a.mp4", "Camera", 1, 64, 48);
        MediaFixtures.addVideo(dir, "b.mp4", "Download", 1, 64, 48);
        MediaFixtures.addVideo(dir, "c.mp4", "Camera", 1, 64, 48);
    }

    @Test
    public void foldersWithCountsThenFolderVideosThenCutScreen() throws Exception {
        FolderList folders = Robolectric.buildActivity(FolderList.class).setup().get();
        MediaFixtures.idleUntil(() -> folders.folderAdapter.getCount() == 2);
        assertEquals(2, folders.folderAdapter.getCount());
        assertEquals(2, folders.bucketCounts.get("Camera"));
        assertEquals(1, folders.bucketCounts.get("Download"));

        ListView albums = folders.listView;
        // Row 0 is Camera, as the "album" extra shows.
        albums.performItemClick(albums, 0, 0);
        Intent open = shadowOf(folders).getNextStartedActivity();
        assertEquals(Videowise.class.getName(), open.getComponent().getClassName());
        assertEquals("Camera", open.getStringExtra("album"));

        Videowise videowise = Robolectric.buildActivity(Videowise.class, open).setup().get();
        MediaFixtures.idleUntil(() -> videowise.videoAdapter.getCount() == 2);
        assertEquals(2, videowise.videoAdapter.getCount());

        // Mode 2 sends a tap to VidCut.
        OutputSettings.mode = 2;
        videowise.listView.performItemClick(videowise.listView, 1, 1);
        Intent cut = shadowOf(videowise).getNextStartedActivity();
        assertEquals(VidCut.class.getName(), cut.getComponent().getClassName());
        // The expected path comes from the adapter itself, so the test does not fix the order of
        // videos within the folder.
        assertEquals(videowise.videoAdapter.getPath(1), cut.getStringExtra("path"));
    }

    @Test
    public void anEmptyReloadKeepsTheFolders() throws Exception {
        FolderList folders = Robolectric.buildActivity(FolderList.class).setup().get();
        MediaFixtures.idleUntil(() -> folders.folderAdapter.getCount() == 2);
        // A cursor with only the bucket column and no rows, passed with a null loader; the adapter
        // and the counts keep their earlier values.
        folders.onLoadFinished(null, new MatrixCursor(new String[]{"bucket_display_name"}));
        assertEquals(2, folders.folderAdapter.getCount());
        assertEquals(2, folders.bucketCounts.get("Camera"));
    }
}
