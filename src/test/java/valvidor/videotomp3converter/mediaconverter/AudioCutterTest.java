package valvidor.videotomp3converter.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvidor.videotomp3converter.mediaconverter.MediaFixtures.idleUntil;

import android.content.Intent;
import android.os.Environment;

import java.io.File;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import valvidor.videotomp3converter.mediaconverter.filepicker.activity.SelectFileByBrowserActivity;
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer;
import valvidor.videotomp3converter.mediaconverter.selectaudiomp3.CutAudio;

/** Issue 11: home -> picker -> CutAudio -> ffmpeg -> VideoPlayer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaFixtures.Scanner.class)
public class AudioCutterTest {

    static List<String> names(SelectFileByBrowserActivity picker) {
        return picker.fileListAdapter.items.stream().map(f -> f.getName()).collect(Collectors.toList());
    }

    @Test
    public void pickedMp3IsCutToTheRangeAndPlayed() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File song = MediaFixtures.tone(new File(root, "Tunes"), "song.mp3", 10);
        new File(root, "notes.txt").createNewFile();

        HomeActVid home = Robolectric.buildActivity(HomeActVid.class).setup().get();
        home.findViewById(R.id.btnMusicScan).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();
        assertEquals(SelectFileByBrowserActivity.class.getName(), pick.getComponent().getClassName());

        SelectFileByBrowserActivity picker = Robolectric.buildActivity(SelectFileByBrowserActivity.class, pick).setup().get();
        idleUntil(() -> names(picker).contains("Tunes"));
        assertFalse(names(picker).contains("notes.txt"));
        MediaFixtures.tapRow(picker.fileListView, names(picker).indexOf("Tunes"), 0);
        idleUntil(() -> names(picker).contains("song.mp3"));
        MediaFixtures.tapRow(picker.fileListView, names(picker).indexOf("song.mp3"), 0);
        Intent cut = shadowOf(picker).getNextStartedActivity();
        assertEquals(CutAudio.class.getName(), cut.getComponent().getClassName());
        assertEquals(song.getPath(), cut.getStringExtra("path"));
        assertTrue(picker.isFinishing());

        CutAudio cutAudio = Robolectric.buildActivity(CutAudio.class, cut).setup().get();
        cutAudio.audioView.onRangeChanged(10, 70);
        cutAudio.findViewById(R.id.audiocut_btn).performClick();
        idleUntil(() -> shadowOf(cutAudio).peekNextStartedActivity() != null);
        Intent play = shadowOf(cutAudio).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(6.0, MediaFixtures.probe(play.getStringExtra("video_path")), 0.2);
    }

    @Test
    public void rangeUnderFiveSecondsStartsNothing() throws Exception {
        File song = MediaFixtures.tone(Environment.getExternalStorageDirectory(), "short.mp3", 10);
        CutAudio cutAudio = Robolectric.buildActivity(CutAudio.class,
                new Intent().putExtra("path", song.getPath())).setup().get();
        cutAudio.audioView.onRangeChanged(10, 50);
        cutAudio.findViewById(R.id.audiocut_btn).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(cutAudio.progressDialog);
        assertNull(shadowOf(cutAudio).getNextStartedActivity());
    }
}
