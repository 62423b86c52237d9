/*
 * End-to-end Robolectric tests of audio cutting. Audio is created on the emulated external storage
 * with MediaFixtures.tone, whose last argument is the length in seconds. The picker is walked row
 * by row, and CutAudio's range is set through its audio view. The ffmpeg output handed to
 * VideoPlayer is measured with MediaFixtures.probe. The MediaFixtures.Scanner shadow records the
 * indexed paths that cut checks, and the helpers names, cut and kbps are also used by the other
 * test classes.
 */
package valvidor.videotomp3converter.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvidor.videotomp3converter.mediaconverter.MediaFixtures.idleUntil;

import android.content.Intent;
import android.os.Environment;
import android.widget.RadioButton;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import valvidor.videotomp3converter.mediaconverter.filepicker.activity.SelectFileByBrowserActivity;
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer;
import valvidor.videotomp3converter.mediaconverter.selectaudiomp3.CutAudio;

/** Home -> picker -> CutAudio -> ffmpeg -> VideoPlayer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaFixtures.Scanner.class)
public class AudioCutterTest {

    /**
     * Names are read straight from the adapter's items, so they are visible before the list is
     * laid out. Their order is the adapter's order, which the row indexes given to tapRow rely on.
     */
    static List<String> names(SelectFileByBrowserActivity picker) {
        return picker.fileListAdapter.items.stream().map(f -> f.getName()).collect(Collectors.toList());
    }

    /** Cuts with the screen's button and gives the file VideoPlayer is started with, checking it was scanned. */
    static String cut(android.app.Activity screen, int button) throws Exception {
        // The conversion runs off the main thread, so the activity start arrives later.
        // peekNextStartedActivity waits for it without consuming it.
        screen.findViewById(button).performClick();
        idleUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so a later call to cut waits for its own
        // conversion instead of returning this one.
        String path = shadowOf(screen).getNextStartedActivity().getStringExtra("video_path");
        assertTrue(MediaFixtures.Scanner.indexed.contains(path));
        return path;
    }

    static int kbps(String path) throws Exception {
        // bit_rate is in bits per second, and integer division gives kb/s; for example, 320412
        // becomes 320.
        return Integer.parseInt(MediaFixtures.probe(path, "format=bit_rate")) / 1000;
    }

    @Test
    public void pickedMp3IsCutToTheRangeAndPlayed() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // A 10 s tone in a subfolder, plus a text file at the root that the audio picker must
        // leave out.
        File song = MediaFixtures.tone(new File(root, "Tunes"), "song.mp3", 10);
        new File(root, "notes.txt").createNewFile();

        HomeActVid home = Robolectric.buildActivity(HomeActVid.class).setup().get();
        // btnMusicScan opens the picker in single-pick mode.
        home.findViewById(R.id.btnMusicScan).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectFileByBrowserActivity.class.getName(), pick.getComponent().getClassName());

        SelectFileByBrowserActivity picker = Robolectric.buildActivity(SelectFileByBrowserActivity.class, pick).setup().get();
        // The picker lists storage in the background, so the test waits for the folder row before
        // tapping it.
        idleUntil(() -> names(picker).contains("Tunes"));
        assertFalse(names(picker).contains("notes.txt"));
        // A last argument of 0 taps the row itself, where other calls pass a child view id such as
        // R.id.remove_item.
        MediaFixtures.tapRow(picker.fileListView, names(picker).indexOf("Tunes"), 0);
        idleUntil(() -> names(picker).contains("song.mp3"));
        // In single-pick mode, tapping a file starts CutAudio with its path and finishes the
        // picker.
        MediaFixtures.tapRow(picker.fileListView, names(picker).indexOf("song.mp3"), 0);
        Intent cut = shadowOf(picker).getNextStartedActivity();
        assertEquals(CutAudio.class.getName(), cut.getComponent().getClassName());
        assertEquals(song.getPath(), cut.getStringExtra("path"));
        assertTrue(picker.isFinishing());

        CutAudio cutAudio = Robolectric.buildActivity(CutAudio.class, cut).setup().get();
        // The range scales with the track: 10 to 70 of a 10 s tone is 1 s to 7 s, which gives the
        // 6.0 s checked below.
        cutAudio.audioView.onRangeChanged(10, 70);
        cutAudio.findViewById(R.id.audiocut_btn).performClick();
        idleUntil(() -> shadowOf(cutAudio).peekNextStartedActivity() != null);
        Intent play = shadowOf(cutAudio).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        // probe with only a path returns the duration in seconds, checked here within 0.2 s.
        assertEquals(6.0, MediaFixtures.probe(play.getStringExtra("video_path")), 0.2);
    }

    @Test
    public void rangeUnderFiveSecondsStartsNothing() throws Exception {
        File song = MediaFixtures.tone(Environment.getExternalStorageDirectory(), "short.mp3", 10);
        CutAudio cutAudio = Robolectric.buildActivity(CutAudio.class,
                new Intent().putExtra("path", song.getPath())).setup().get();
        // 10 to 50 of the 10 s tone is 4 s, under the five-second minimum, so the click must
        // neither open the progress dialog nor start a screen.
        cutAudio.audioView.onRangeChanged(10, 50);
        cutAudio.findViewById(R.id.audiocut_btn).performClick();
        // One idle runs whatever the click posted. No wait loop is needed because nothing is
        // expected to start.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(cutAudio.progressDialog);
        assertNull(shadowOf(cutAudio).getNextStartedActivity());
    }

    @Test
    public void pickerShowsTheEmptyViewAndBackGoesUpThenCloses() throws Exception {
        MediaFixtures.install();
        // An empty Inner inside Deep gives three levels: root, Deep and Inner.
        new File(Environment.getExternalStorageDirectory(), "Deep/Inner").mkdirs();
        HomeActVid home = Robolectric.buildActivity(HomeActVid.class).setup().get();
        home.findViewById(R.id.btnMusicScan).performClick();
        SelectFileByBrowserActivity picker = Robolectric.buildActivity(SelectFileByBrowserActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idleUntil(() -> names(picker).contains("Deep"));
        MediaFixtures.tapRow(picker.fileListView, names(picker).indexOf("Deep"), 0);
        idleUntil(() -> names(picker).contains("Inner"));
        // Inner is the only entry in Deep, so row 0 is Inner.
        MediaFixtures.tapRow(picker.fileListView, 0, 0);
        idleUntil(() -> names(picker).isEmpty());
        // The three breadcrumbs are root, Deep and Inner. With names empty, the adapter's single
        // item is the empty view, not a file.
        assertEquals(3, picker.breadcrumbAdapter.getItemCount());
        assertEquals(1, picker.fileListAdapter.getItemCount());

        // Back climbs one folder per press and drops a breadcrumb each time. Only a press at the
        // root finishes the picker.
        picker.onBackPressed();
        idleUntil(() -> names(picker).contains("Inner"));
        assertEquals(2, picker.breadcrumbAdapter.getItemCount());
        picker.onBackPressed();
        idleUntil(() -> names(picker).contains("Deep"));
        assertFalse(picker.isFinishing());
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
    }

    @Test
    public void untouchedScreenGivesTheShownBitrateVbrTheBestLevelAacTheChosenOneAndTheDialogFollowsFfmpeg() throws Exception {
        File song = MediaFixtures.tone(Environment.getExternalStorageDirectory(), "long.mp3", 10);
        CutAudio cutAudio = Robolectric.buildActivity(CutAudio.class,
                new Intent().putExtra("path", song.getPath())).setup().get();
        cutAudio.audioView.onRangeChanged(0, 60);
        // The untouched screen defaults to CBR at 320k.
        assertTrue(((RadioButton) cutAudio.findViewById(R.id.qtype_cbr)).isChecked());
        assertEquals("320k", cutAudio.quality_spinner.getSelectedItem().toString());

        String mp3 = cut(cutAudio, R.id.audiocut_btn);
        // The output suffix follows the chosen format: -audio.mp3 here and -audio.aac after
        // aac_button.
        assertTrue(mp3.endsWith("-audio.mp3"));
        assertEquals(320, kbps(mp3), 2);
        // ffmpeg's reports up to 3 s (sent in microseconds) into the 6 s cut end at half.
        assertEquals(50, MediaFixtures.progressAfter(cutAudio.converterTask, cutAudio.progressDialog, 3_000_000L));

        // VBR at the top bitrate is LAME's best level, which gives this tone about 63 kb/s, the worst about 33.
        cutAudio.findViewById(R.id.qtype_vbr).performClick();
        // The threshold lies between the two levels' bitrates given above, so passing shows the
        // best level was used.
        assertTrue(kbps(cut(cutAudio, R.id.audiocut_btn)) > 48);

        // After switching to AAC, spinner index 2 gives the 64 kb/s checked below, so AAC takes
        // the chosen bitrate rather than the default.
        cutAudio.quality_spinner.setSelection(2);
        cutAudio.findViewById(R.id.aac_button).performClick();
        String aac = cut(cutAudio, R.id.audiocut_btn);
        assertTrue(aac.endsWith("-audio.aac"));
        assertEquals("aac", MediaFixtures.probe(aac, "format=format_name"));
        assertEquals(64, kbps(aac), 2);
        // The length is measured by decoding the stream, a separate check from probe's reported
        // duration.
        assertEquals(6.0, MediaFixtures.decodedLength(aac), 0.2);
    }

    @Test
    public void previewLoopsInTheRangeAndFollowsTheLifecycle() throws Exception {
        File song = MediaFixtures.tone(Environment.getExternalStorageDirectory(), "loop.mp3", 10);
        ActivityController<CutAudio> screen = Robolectric.buildActivity(CutAudio.class,
                new Intent().putExtra("path", song.getPath())).setup();
        CutAudio cutAudio = screen.get();
        // Dragging the thumbs to 0.3 and 0.7 of a 10 s track gives 3000 ms and 7000 ms, the bounds
        // the preview loops within.
        VideoToMp3CutTest.drag(cutAudio.audioView.getmRangeSlider(), 0.3f, 0.7f);
        assertEquals(3000, cutAudio.starCutTime);
        assertEquals(7000, cutAudio.endCutTime);
        // Five seconds of looper time is longer than the 4 s range, so a preview that did not jump
        // back to the start would be past 7000 ms.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        long position = cutAudio.videoView.getCurrentPosition();
        assertTrue("at " + position, position >= 3000 && position < 7000);

        // pause stops playback and resume restarts it. Back stops it as well and finishes the
        // screen.
        screen.pause();
        assertFalse(cutAudio.videoView.isPlaying());
        screen.resume();
        assertTrue(cutAudio.videoView.isPlaying());
        cutAudio.onBackPressed();
        assertFalse(cutAudio.videoView.isPlaying());
        assertTrue(cutAudio.isFinishing());
        screen.destroy();
        // A position of 0 after destroy shows the player was torn down with the activity.
        assertEquals(0, cutAudio.videoView.getCurrentPosition());
    }
}
