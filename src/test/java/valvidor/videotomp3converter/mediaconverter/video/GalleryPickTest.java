/*
 * Drives OpenGallery under Robolectric over the MediaStore rows that MediaFixtures serves. setUp
 * installs the fixtures, grants the video permission and adds one 64x48 "Camera" video. Each test
 * sets the static OutputSettings.mode before building the activity, because the mode decides which
 * cut screen a tap opens. Each test waits with idleUntil until the grid has its expected child
 * count before it taps. Later taps go through tapLater so that each falls outside the double-tap
 * guard's window.
 */
package valvidor.videotomp3converter.mediaconverter.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;

import valvidor.videotomp3converter.mediaconverter.MediaFixtures;

import media.OutputSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import valvidor.videotomp3converter.mediaconverter.R;
import valvidor.videotomp3converter.mediaconverter.cutaudiomedia.CutMP3Vid;
import valvidor.videotomp3converter.mediaconverter.selectvideomp4.OpenGallery;
import valvidor.videotomp3converter.mediaconverter.vidcon.VidCut;

/**
 * OpenGallery scans MediaStore, its folder popup picks what the grid shows, and a tap opens
 * the cut screen of the mode (CutMP3Vid in mode 1, VidCut in mode 2); GIFs and images are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryPickTest {
    /**
     * The setUp video, whose path a mode-1 tap must send as the "path" extra.
     */
    File video;

    @Before
    public void setUp() throws Exception {
        MediaFixtures.install();
        // Granted on the application before any activity is built, so the gallery starts with
        // READ_MEDIA_VIDEO already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        video = MediaFixtures.addVideo(RuntimeEnvironment.getApplication().getExternalCacheDir(), "clip.mp4",
                "Camera", 1, 64, 48);
    }

    @Test
    public void tapOnVideoOpensCutMp3Vid() throws Exception {
        // The mode is static and shared by all tests, so each test sets it itself and never relies
        // on a value left by another test.
        OutputSettings.mode = 1;
        OpenGallery gallery = Robolectric.buildActivity(OpenGallery.class).setup().get();
        MediaFixtures.idleUntil(() -> gallery.recyclerView.getChildCount() == 1);
        // "All videos" and the video's folder
        assertEquals(2, gallery.folderManager.folders.size());

        // Position 0 is the only child, so this tap must open the screen for the setUp video.
        gallery.recyclerView.getChildAt(0).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(CutMP3Vid.class.getName(), open.getComponent().getClassName());
        assertEquals(video.getPath(), open.getStringExtra("path"));
    }

    /**
     * Measures and lays out the popup's list at 1080x4000 first, because
     * findViewHolderForAdapterPosition returns null for rows that have not been laid out. It joins
     * the tvName and tvCount texts with a space, for example "All Videos 2".
     */
    static String folderRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((TextView) row.findViewById(R.id.tvName)).getText() + " " + ((TextView) row.findViewById(R.id.tvCount)).getText();
    }

    // A later tap than the double-tap guard's window
    static void tapLater(RecyclerView grid, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MediaFixtures.tapRow(grid, position, 0);
    }

    @Test
    public void folderPopupShowsCountsAndPickedFolderFillsGridThenModeTwoOpensVidCut() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "Download");
        // A second video with its own "Download" bucket, so the grid holds two videos and the
        // popup gains a row for that folder.
        File other = MediaFixtures.addVideo(dir, "other.mp4", "Download", 1, 64, 48);
        OutputSettings.mode = 2;
        OpenGallery gallery = Robolectric.buildActivity(OpenGallery.class).setup().get();
        // Two children: the setUp clip and other.mp4.
        MediaFixtures.idleUntil(() -> gallery.recyclerView.getChildCount() == 2);

        gallery.findViewById(R.id.spinner_folders).performClick();
        assertTrue(gallery.folderDispatcher.popup.isShowing());
        RecyclerView folders = (RecyclerView) gallery.folderDispatcher.popup.getContentView();
        // Row 0 counts both videos and row 2 counts only the Download one; row 1 between them is
        // not checked.
        assertEquals("All Videos 2", folderRow(folders, 0));
        assertEquals("Download 1", folderRow(folders, 2));

        // Picking a folder closes the popup, shows the folder name as the title and refills the
        // grid with that folder's single video.
        MediaFixtures.tapRow(folders, 2, 0);
        assertFalse(gallery.folderDispatcher.popup.isShowing());
        assertEquals("Download", gallery.titleText.getText().toString());
        assertEquals(1, gallery.recyclerView.getAdapter().getItemCount());
        // In mode 2 the same kind of tap opens VidCut rather than CutMP3Vid.
        MediaFixtures.tapRow(gallery.recyclerView, 0, 0);
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(VidCut.class.getName(), open.getComponent().getClassName());
        assertEquals(other.getPath(), open.getStringExtra("path"));
    }

    @Test
    public void gifAndImageAreRefusedAndTheShownSearchFieldGivesThePath() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getExternalCacheDir();
        File gif = new File(dir, "anim.gif");
        File photo = new File(dir, "photo.jpg");
        // Both files must exist on disk, even though they are empty, so the refusal has to come
        // from the gallery rather than from a missing file.
        assertTrue(gif.createNewFile() && photo.createNewFile());
        // The GIF row's MIME column says video/mp4, so the GIF refusal cannot rest on that column
        // alone.
        MediaFixtures.rows.add(new Object[]{8L, gif.getPath(), gif.getName(), "video/mp4", 0L, 1008L, "Camera", null, 1L, ""});
        MediaFixtures.rows.add(new Object[]{9L, photo.getPath(), photo.getName(), "image/jpeg", 0L, 1009L, "Camera", null, 1L, ""});
        OutputSettings.mode = 1;
        OpenGallery gallery = Robolectric.buildActivity(OpenGallery.class).setup().get();
        // Three children: the clip, the GIF and the photo, with the GIF at position 1 and the
        // photo at 2.
        MediaFixtures.idleUntil(() -> gallery.recyclerView.getChildCount() == 3);

        tapLater(gallery.recyclerView, 1);
        assertEquals(gallery.getString(R.string.gif_not_supported), ShadowToast.getTextOfLatestToast());
        // A null here shows that the refusal started no activity.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        tapLater(gallery.recyclerView, 2);
        assertEquals("Images files are not supported", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gallery).getNextStartedActivity());

        // With the search field shown and filled in, a tap sends the typed text as the path
        // instead of the tapped row's file.
        gallery.searchEdit.setVisibility(View.VISIBLE);
        gallery.searchEdit.setText("/typed/clip.mp4");
        tapLater(gallery.recyclerView, 0);
        assertEquals("/typed/clip.mp4", shadowOf(gallery).getNextStartedActivity().getStringExtra("path"));
    }
}
