package valvidor.videotomp3converter.mediaconverter.video;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import java.io.File;

import valvidor.videotomp3converter.mediaconverter.MediaFixtures;

import media.OutputSettings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import valvidor.videotomp3converter.mediaconverter.cutaudiomedia.CutMP3Vid;
import valvidor.videotomp3converter.mediaconverter.selectvideomp4.OpenGallery;

/** Issue 9, gallery part: OpenGallery scans MediaStore and a tap on the video opens CutMP3Vid (mode 1). */
@RunWith(RobolectricTestRunner.class)
public class GalleryPickTest {
    File video;

    @Before
    public void setUp() throws Exception {
        MediaFixtures.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO);
        video = MediaFixtures.addVideo(RuntimeEnvironment.getApplication().getExternalCacheDir(), "clip.mp4",
                "Camera", 1, 64, 48);
    }

    @Test
    public void tapOnVideoOpensCutMp3Vid() throws Exception {
        OutputSettings.mode = 1;
        OpenGallery gallery = Robolectric.buildActivity(OpenGallery.class).setup().get();
        MediaFixtures.idleUntil(() -> gallery.recyclerView.getChildCount() == 1);
        // "All videos" and the video's folder
        assertEquals(2, gallery.folderManager.folders.size());

        gallery.recyclerView.getChildAt(0).performClick();
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(CutMP3Vid.class.getName(), open.getComponent().getClassName());
        assertEquals(video.getPath(), open.getStringExtra("path"));
    }
}
