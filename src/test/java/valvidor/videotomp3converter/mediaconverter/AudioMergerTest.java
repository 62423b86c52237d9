package valvidor.videotomp3converter.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static valvidor.videotomp3converter.mediaconverter.MediaFixtures.idleUntil;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import valvidor.videotomp3converter.mediaconverter.filepicker.activity.SelectFileByBrowserActivity;
import valvidor.videotomp3converter.mediaconverter.filepicker.model.EssFile;
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer;
import valvidor.videotomp3converter.mediaconverter.mergeaudiomp3.MergeAudio;

/** Issue 12: home -> picker (several) -> MergeAudio -> ffmpeg concat -> VideoPlayer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaFixtures.Scanner.class)
public class AudioMergerTest {

    @Test
    public void twoPickedFilesMergeIntoOneMp3() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        MediaFixtures.tone(new File(root, "Songs"), "a.mp3", 3);
        MediaFixtures.tone(new File(root, "Songs"), "b.mp3", 4);

        HomeActVid home = Robolectric.buildActivity(HomeActVid.class).setup().get();
        home.findViewById(R.id.btnMusicScan1m).performClick();
        SelectFileByBrowserActivity picker = Robolectric.buildActivity(SelectFileByBrowserActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idleUntil(() -> AudioCutterTest.names(picker).contains("Songs"));
        MediaFixtures.tapRow(picker.fileListView, AudioCutterTest.names(picker).indexOf("Songs"), 0);
        idleUntil(() -> AudioCutterTest.names(picker).contains("a.mp3"));
        MediaFixtures.tapRow(picker.fileListView, 0, 0);
        MediaFixtures.tapRow(picker.fileListView, 1, 0);
        picker.findViewById(R.id.picker_done).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(2, intent.<EssFile>getParcelableArrayListExtra("extra_result_selection").size());

        MergeAudio merge = Robolectric.buildActivity(MergeAudio.class, intent).setup().get();
        assertEquals(2, merge.fileAdapter.getItemCount());
        merge.findViewById(R.id.btnMerge).performClick();
        idleUntil(() -> shadowOf(merge).peekNextStartedActivity() != null);
        Intent play = shadowOf(merge).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(7.0, MediaFixtures.probe(play.getStringExtra("video_path")), 0.2);
    }

    @Test
    public void removedRowsLeaveTheListAndAnEmptyMergeRunsNothing() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        ArrayList<EssFile> picked = new ArrayList<>();
        picked.add(new EssFile(MediaFixtures.tone(root, "a.mp3", 2)));
        picked.add(new EssFile(MediaFixtures.tone(root, "b.mp3", 2)));
        MergeAudio merge = Robolectric.buildActivity(MergeAudio.class,
                new Intent().putParcelableArrayListExtra("extra_result_selection", picked)).setup().get();

        MediaFixtures.tapRow(merge.fileList, 0, R.id.remove_item);
        assertEquals(1, merge.fileAdapter.getItemCount());
        MediaFixtures.tapRow(merge.fileList, 0, R.id.remove_item);
        merge.findViewById(R.id.btnMerge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please select files....", ShadowToast.getTextOfLatestToast());
        assertNull(merge.progressDialog);
        assertNull(shadowOf(merge).getNextStartedActivity());
    }
}
