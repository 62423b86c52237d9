package valvidor.videotomp3converter.mediaconverter.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.dispatch.TaskRunner;

import java.io.File;

import valvidor.videotomp3converter.mediaconverter.MediaFixtures;

import mediaui.OpenPlayerAfterScan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import valvidor.videotomp3converter.mediaconverter.R;
import valvidor.videotomp3converter.mediaconverter.vidcon.ConvertParameter;
import valvidor.videotomp3converter.mediaconverter.vidcon.Done;
import valvidor.videotomp3converter.mediaconverter.vidcon.VidCut;
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidVideoPlayer;

/** Issue 10: VidCut -> ConvertParameter -> Done converts the range with ffmpeg and opens the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoConverterTest {
    File video;

    @Before
    public void setUp() throws Exception {
        MediaFixtures.install();
        video = MediaFixtures.addVideo(RuntimeEnvironment.getApplication().getExternalCacheDir(), "src.mp4",
                "Camera", 8, 320, 240);
    }

    VidCut cut(int startMs, int endMs) {
        Intent intent = new Intent().putExtra("path", video.getPath());
        VidCut vidCut = Robolectric.buildActivity(VidCut.class, intent).setup().get();
        vidCut.onRangeChanged(startMs, endMs);
        vidCut.findViewById(R.id.btn_next).performClick();
        return vidCut;
    }

    @Test
    public void convertsRangeToChosenContainerAndSize() throws Exception {
        VidCut vidCut = cut(1000, 7000);
        Intent next = shadowOf(vidCut).getNextStartedActivity();
        assertEquals(ConvertParameter.class.getName(), next.getComponent().getClassName());

        ConvertParameter parameter = Robolectric.buildActivity(ConvertParameter.class, next).setup().get();
        parameter.mkvButton.performClick();
        parameter.lowButton.performClick();
        parameter.res426x240Button.performClick();
        parameter.findViewById(R.id.btn_convert).performClick();
        Intent convert = shadowOf(parameter).getNextStartedActivity();
        assertEquals(Done.class.getName(), convert.getComponent().getClassName());

        Done done = Robolectric.buildActivity(Done.class, convert).setup().get();
        MediaFixtures.idleUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(done.outputPath));
        assertTrue(done.outputPath.endsWith(".mkv"));
        assertEquals("matroska,webm", MediaFixtures.probe(done.outputPath, "format=format_name"));
        assertEquals("426\n240", MediaFixtures.probe(done.outputPath, "stream=width,height"));
        assertEquals(6.0, MediaFixtures.probe(done.outputPath), 0.5);

        // The scanner's callback, which Robolectric's scanner never makes
        new OpenPlayerAfterScan(new TaskRunner(done, 22), 2).onScanCompleted(done.outputPath, null);
        Intent play = shadowOf(done).getNextStartedActivity();
        assertEquals(VidVideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(done.outputPath, play.getStringExtra("video_path"));
    }

    @Test
    public void rangeUnderFiveSecondsOpensNothing() {
        VidCut vidCut = cut(1000, 5500);
        assertNull(shadowOf(vidCut).getNextStartedActivity());
    }
}
