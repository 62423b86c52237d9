/*
 * Runs the video conversion path VidCut, ConvertParameter, Done under Robolectric and checks the
 * real output through MediaFixtures.probe. The screens share the static OutputSettings fields:
 * ConvertParameter fills them from its buttons. The done() helper sets the same fields directly
 * and builds Done with no intent, so Done takes its job from them. A finished conversion shows up
 * as its output path among the media scanner's saved paths, and the tests wait for that. Other
 * tests cover the 5-second minimum range, the option rules, a failing conversion and Back's cancel
 * dialog.
 */
package valvidor.videotomp3converter.mediaconverter.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import app.dispatch.TaskRunner;

import java.io.File;

import valvidor.videotomp3converter.mediaconverter.MediaFixtures;

import media.OutputSettings;

import mediaui.OpenPlayerAfterScan;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import valvidor.videotomp3converter.mediaconverter.R;
import valvidor.videotomp3converter.mediaconverter.vidcon.ConvertParameter;
import valvidor.videotomp3converter.mediaconverter.vidcon.Done;
import valvidor.videotomp3converter.mediaconverter.vidcon.VidCut;
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidVideoPlayer;

/**
 * VidCut -> ConvertParameter -> Done converts the range with ffmpeg and opens the player; the option rules,
 * a failed conversion and Back's cancel.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoConverterTest {
    /**
     * A 320x240 (4:3) source; its sides drive the ratio sizes checked below.
     */
    File video;

    @Before
    public void setUp() throws Exception {
        MediaFixtures.install();
        video = MediaFixtures.addVideo(RuntimeEnvironment.getApplication().getExternalCacheDir(), "src.mp4",
                "Camera", 8, 320, 240);
    }

    /**
     * Builds VidCut on the fixture video, sets the range in milliseconds and presses Next, leaving
     * the outcome (a started activity or a toast) for the caller to check.
     */
    VidCut cut(int startMs, int endMs) {
        Intent intent = new Intent().putExtra("path", video.getPath());
        VidCut vidCut = Robolectric.buildActivity(VidCut.class, intent).setup().get();
        vidCut.onRangeChanged(startMs, endMs);
        vidCut.findViewById(R.id.btn_next).performClick();
        return vidCut;
    }

    @Test
    public void convertsRangeToChosenContainerAndSize() throws Exception {
        // 7000 - 1000 = 6000 ms, above the 5-second minimum, so Next opens ConvertParameter.
        VidCut vidCut = cut(1000, 7000);
        Intent next = shadowOf(vidCut).getNextStartedActivity();
        assertEquals(ConvertParameter.class.getName(), next.getComponent().getClassName());

        ConvertParameter parameter = Robolectric.buildActivity(ConvertParameter.class, next).setup().get();
        parameter.mkvButton.performClick();
        // "low" is quality index 2 in the order the quality loop below checks.
        parameter.lowButton.performClick();
        parameter.res426x240Button.performClick();
        parameter.findViewById(R.id.btn_convert).performClick();
        Intent convert = shadowOf(parameter).getNextStartedActivity();
        assertEquals(Done.class.getName(), convert.getComponent().getClassName());

        Done done = Robolectric.buildActivity(Done.class, convert).setup().get();
        // The scanner getting the output path marks the end of the conversion.
        MediaFixtures.idleUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(done.outputPath));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().stream().allMatch(path -> new File(path).isFile()));
        assertTrue(done.outputPath.endsWith(".mkv"));
        assertEquals("matroska,webm", MediaFixtures.probe(done.outputPath, "format=format_name"));
        assertEquals("426\n240", MediaFixtures.probe(done.outputPath, "stream=width,height"));
        // The one-argument probe is compared as a number with 6.0 seconds, the 6000 ms range,
        // within 0.5.
        assertEquals(6.0, MediaFixtures.probe(done.outputPath), 0.5);

        // The scanner's callback, which Robolectric's scanner never makes
        new OpenPlayerAfterScan(new TaskRunner(done, 22), 2).onScanCompleted(done.outputPath, null);
        Intent play = shadowOf(done).getNextStartedActivity();
        assertEquals(VidVideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(done.outputPath, play.getStringExtra("video_path"));
    }

    @Test
    public void rangeUnderFiveSecondsOpensNothingAndBackReturnsTheRange() {
        // 5500 - 1000 = 4500 ms is under 5000, so nothing opens and a toast explains why.
        VidCut vidCut = cut(1000, 5500);
        assertNull(shadowOf(vidCut).getNextStartedActivity());
        assertEquals("Please select at least 5 seconds", ShadowToast.getTextOfLatestToast());

        // Zeroes the shared times, so the check below shows that Back itself writes the range
        // 1000-5500.
        OutputSettings.startTime = OutputSettings.endTime = 0;
        vidCut.findViewById(R.id.btn_back).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(vidCut).getResultCode());
        assertTrue(vidCut.isFinishing());
        assertEquals("1000-5500", OutputSettings.startTime + "-" + OutputSettings.endTime);
    }

    @Test
    public void optionButtonsSetFormatQualityAndSizeWithOneHighlightPerGroup() throws Exception {
        // Built straight from a path extra; ConvertParameter copies that path into inputPath and
        // defaults to .mp4, quality 4 and the source size.
        ConvertParameter p = Robolectric.buildActivity(ConvertParameter.class,
                new Intent().putExtra("path", video.getPath())).setup().get();
        assertEquals(video.getPath(), OutputSettings.inputPath);
        assertEquals(".mp4 4 320x240", OutputSettings.extension + " " + OutputSettings.quality + " "
                + OutputSettings.width + "x" + OutputSettings.height);

        Button[] formats = {p.mp4Button, p.mpgButton, p.movButton, p.aviButton, p.mkvButton, p.flvButton,
                p.wmvButton, p.vobButton};
        String[] extensions = {".mp4", ".mpg", ".mov", ".avi", ".mkv", ".flv", ".wmv", ".vob"};
        // The loop ends on vob, which is why vob keeps the highlight checked further down.
        for (int i = 0; i < formats.length; i++) {
            formats[i].performClick();
            assertEquals(extensions[i], OutputSettings.extension);
        }
        Button[] qualities = {p.extremelyLowButton, p.veryLowButton, p.lowButton, p.mediumButton, p.highButton,
                p.veryHighButton};
        // Each quality button's index equals its place in this array, from 0 (extremely low) to 5
        // (very high).
        for (int i = 0; i < qualities.length; i++) {
            qualities[i].performClick();
            assertEquals(i, OutputSettings.quality);
        }
        // Presets keep the source's 4:3, ratios derive from its sides, fixed sizes ignore it
        Object[][] sizes = {{p.res720pButton, "720x540"}, {p.ratio1x1Button, "320x320"},
                {p.ratio16x9Button, "426x240"}, {p.ratio4x5Button, "320x400"}, {p.res854x480Button, "854x480"}};
        // Traced from 320x240: 720p gives 720·3/4 = 540; 16:9 keeps 240 and 240·16/9 ≈ 426.7 gives
        // 426; 4:5 keeps 320 and gives 320·5/4 = 400.
        for (Object[] size : sizes) {
            ((Button) size[0]).performClick();
            assertEquals(size[1], OutputSettings.width + "x" + OutputSettings.height);
        }
        // From a 1080x1080 source the ratios keep 1080 and give the other side in an even size
        ConvertParameter square = Robolectric.buildActivity(ConvertParameter.class, new Intent().putExtra("path",
                MediaFixtures.video(video.getParentFile(), "square.mp4", 1, 1080, 1080).getPath())).setup().get();
        // 1080·16/9 = 1920 exactly, with 1080 kept.
        square.ratio16x9Button.performClick();
        assertEquals("1920x1080", OutputSettings.width + "x" + OutputSettings.height);
        square.ratio9x16Button.performClick();
        assertEquals("1080x1920", OutputSettings.width + "x" + OutputSettings.height);
        // The last clicks on p were 854x480 and vob, so they alone keep a colour other than the
        // default, while 720p and mp4 have lost it; clicks on the square activity do not touch p's
        // buttons.
        int unselected = ContextCompat.getColor(p, R.color.btn_text_default);
        assertEquals(unselected, p.res720pButton.getCurrentTextColor());
        assertEquals(unselected, p.mp4Button.getCurrentTextColor());
        assertFalse(unselected == p.res854x480Button.getCurrentTextColor());
        assertFalse(unselected == p.vobButton.getCurrentTextColor());

        p.findViewById(R.id.btn_back).performClick();
        assertTrue(p.isFinishing());
    }

    /**
     * Sets every field Done reads, with the range 0-8000 ms, then builds Done without an intent.
     */
    Done done(String extension, int width, int height, int quality) {
        OutputSettings.inputPath = video.getPath();
        OutputSettings.extension = extension;
        OutputSettings.width = width;
        OutputSettings.height = height;
        OutputSettings.quality = quality;
        OutputSettings.startTime = 0;
        OutputSettings.endTime = 8000;
        return Robolectric.buildActivity(Done.class).setup().get();
    }

    /**
     * Presses Back and then the given dialog button, and idles the main looper so that the
     * button's posted work runs. For either answer the dialog must then be gone.
     */
    static void answerBack(Done done, int button) {
        done.findViewById(R.id.btn_back).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedConversionShowsFailureAndCloses() throws Exception {
        // An unknown container makes the conversion fail; only the start of the toast, the
        // save_failure text, is fixed.
        Done done = done(".nosuchformat", 160, 120, 4);
        MediaFixtures.idleUntil(done::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(done.getString(R.string.save_failure)));
    }

    @Test
    public void backAsksNoKeepsConvertingYesCancelsAndRemovesOnlyAPartialOutput() throws Exception {
        // A 1920x1440 job at quality 5, unlike the 160x120 one below, is expected to be still
        // running when Back is answered; the wait only makes sure its output file exists.
        Done running = done(".mp4", 1920, 1440, 5);
        MediaFixtures.idleUntil(() -> new File(running.outputPath).exists());
        // NO leaves the conversion running and the screen open.
        answerBack(running, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(running.isFinishing());
        answerBack(running, DialogInterface.BUTTON_POSITIVE);
        assertTrue(running.isFinishing());
        // The partial output is removed after the screen finishes, hence the wait rather than a
        // direct check.
        MediaFixtures.idleUntil(() -> !new File(running.outputPath).exists());

        // Back on the screen after a finished conversion: YES closes it and keeps the video
        Done finished = done(".mp4", 160, 120, 4);
        MediaFixtures.idleUntil(() -> ShadowMediaScannerConnection.getSavedPaths().contains(finished.outputPath));
        answerBack(finished, DialogInterface.BUTTON_POSITIVE);
        assertTrue(finished.isFinishing());
        // A fixed pause, because a file that must stay cannot be waited on; it gives any deletion
        // time to run before the check.
        Thread.sleep(500);
        assertTrue(new File(finished.outputPath).exists());
    }
}
