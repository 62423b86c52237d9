/*
 * End-to-end tests of merging. The multi-pick scan tile opens the picker, and the checked files
 * come back as the extra_result_selection list. MergeAudio shows them as rows that can be removed
 * or previewed in a dialog. Its merge button runs an ffmpeg concatenation whose result is started
 * in VideoPlayer and is checked for length, scanning and progress.
 */
package valvidor.videotomp3converter.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvidor.videotomp3converter.mediaconverter.MediaFixtures.idleUntil;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import valvidor.videotomp3converter.mediaconverter.filepicker.activity.SelectFileByBrowserActivity;
import valvidor.videotomp3converter.mediaconverter.filepicker.model.EssFile;
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer;
import valvidor.videotomp3converter.mediaconverter.mergeaudiomp3.MergeAudio;

/** Home -> picker (several) -> MergeAudio -> ffmpeg concat -> VideoPlayer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaFixtures.Scanner.class)
public class AudioMergerTest {

    @Test
    public void twoPickedFilesMergeIntoOneMp3() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        // A 3 s tone and a 4 s tone, so a correct concatenation lasts 7 s.
        MediaFixtures.tone(new File(root, "Songs"), "a.mp3", 3);
        MediaFixtures.tone(new File(root, "Songs"), "b.mp3", 4);

        HomeActVid home = Robolectric.buildActivity(HomeActVid.class).setup().get();
        home.findViewById(R.id.btnMusicScan1m).performClick();
        SelectFileByBrowserActivity picker = Robolectric.buildActivity(SelectFileByBrowserActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idleUntil(() -> AudioCutterTest.names(picker).contains("Songs"));
        MediaFixtures.tapRow(picker.fileListView, AudioCutterTest.names(picker).indexOf("Songs"), 0);
        idleUntil(() -> AudioCutterTest.names(picker).contains("a.mp3"));
        // In multi-pick mode, a row tap checks the file instead of leaving the picker. Rows 0 and
        // 1 are the two songs, and both are checked.
        MediaFixtures.tapRow(picker.fileListView, 0, 0);
        MediaFixtures.tapRow(picker.fileListView, 1, 0);
        // picker_done returns the checked files as a parcelable list.
        picker.findViewById(R.id.picker_done).performClick();
        Intent intent = shadowOf(picker).getNextStartedActivity();
        assertEquals(2, intent.<EssFile>getParcelableArrayListExtra("extra_result_selection").size());

        MergeAudio merge = Robolectric.buildActivity(MergeAudio.class, intent).setup().get();
        assertEquals(2, merge.fileAdapter.getItemCount());
        merge.findViewById(R.id.btnMerge).performClick();
        // The test waits because ffmpeg runs off the main thread and the start comes later.
        idleUntil(() -> shadowOf(merge).peekNextStartedActivity() != null);
        Intent play = shadowOf(merge).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(7.0, MediaFixtures.probe(play.getStringExtra("video_path")), 0.2);
        assertTrue(MediaFixtures.Scanner.indexed.contains(play.getStringExtra("video_path")));
        // ffmpeg's reports up to 3.5 s (sent in microseconds) into the 7 s merge end at half.
        assertEquals(50, MediaFixtures.progressAfter(merge.subscriber, merge.progressDialog, 3_500_000L));
    }

    @Test
    public void removedRowsLeaveTheListAndAnEmptyMergeRunsNothing() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        ArrayList<EssFile> picked = new ArrayList<>();
        // The rows are passed directly in the intent, skipping the picker.
        picked.add(new EssFile(MediaFixtures.tone(root, "a.mp3", 2)));
        picked.add(new EssFile(MediaFixtures.tone(root, "b.mp3", 2)));
        MergeAudio merge = Robolectric.buildActivity(MergeAudio.class,
                new Intent().putParcelableArrayListExtra("extra_result_selection", picked)).setup().get();

        // Tapping the remove_item child, rather than the row body, deletes that row from the
        // adapter.
        MediaFixtures.tapRow(merge.fileList, 0, R.id.remove_item);
        assertEquals(1, merge.fileAdapter.getItemCount());
        // After the second removal the list is empty, so the merge can only warn.
        MediaFixtures.tapRow(merge.fileList, 0, R.id.remove_item);
        merge.findViewById(R.id.btnMerge).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Please select files....", ShadowToast.getTextOfLatestToast());
        // A null progressDialog shows that no conversion started.
        assertNull(merge.progressDialog);
        assertNull(shadowOf(merge).getNextStartedActivity());
    }

    @Test
    public void pickerChecksUpToTenAndCountsTheSelection() throws Exception {
        MediaFixtures.install();
        File dir = new File(Environment.getExternalStorageDirectory(), "Eleven");
        dir.mkdirs();
        // Eleven empty files, one more than the ten-file limit.
        for (int i = 0; i < 11; i++) {
            new File(dir, "t" + i + ".mp3").createNewFile();
        }
        HomeActVid home = Robolectric.buildActivity(HomeActVid.class).setup().get();
        home.findViewById(R.id.btnMusicScan1m).performClick();
        SelectFileByBrowserActivity picker = Robolectric.buildActivity(SelectFileByBrowserActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        idleUntil(() -> AudioCutterTest.names(picker).contains("Eleven"));
        MediaFixtures.tapRow(picker.fileListView, AudioCutterTest.names(picker).indexOf("Eleven"), 0);
        idleUntil(() -> AudioCutterTest.names(picker).contains("t0.mp3"));
        for (int i = 0; i < 11; i++) {
            // The eleventh tap is refused with a toast and leaves row 10 unchecked.
            MediaFixtures.tapRow(picker.fileListView, i, 0);
        }
        assertEquals(10, picker.selectedFiles.size());
        assertFalse(picker.fileListAdapter.items.get(10).checked);
        assertEquals("You can select up to 10 files", ShadowToast.getTextOfLatestToast());
        assertEquals("10/10 selected", picker.titleView.getText().toString());

        // Tapping a checked row unchecks it, and the title count follows.
        MediaFixtures.tapRow(picker.fileListView, 0, 0);
        assertEquals(9, picker.selectedFiles.size());
        assertEquals("9/10 selected", picker.titleView.getText().toString());
    }

    @Test
    public void rowOpensThePreviewWhichBackAndCloseStop() throws Exception {
        ArrayList<EssFile> picked = new ArrayList<>();
        picked.add(new EssFile(MediaFixtures.tone(Environment.getExternalStorageDirectory(), "c.mp3", 3)));
        MergeAudio merge = Robolectric.buildActivity(MergeAudio.class,
                new Intent().putParcelableArrayListExtra("extra_result_selection", picked)).setup().get();

        // Tapping the row body opens the preview dialog. popup_more below opens it as well.
        MediaFixtures.tapRow(merge.fileList, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("c.mp3", ((TextView) dialog.findViewById(R.id.name_id)).getText().toString());
        // The preview's player is held by MergeAudio as playerView, so its playback state is read
        // there.
        merge.playerView.playButton.performClick();
        assertTrue(merge.playerView.controller.mediaPlayer.isPlaying());
        // A volume key is left to the system and changes nothing here
        assertFalse(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(dialog.isShowing());
        // Back closes the dialog and must also stop playback.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isShowing());
        assertFalse(merge.playerView.controller.mediaPlayer.isPlaying());

        MediaFixtures.tapRow(merge.fileList, 0, R.id.popup_more);
        Dialog again = ShadowDialog.getLatestDialog();
        merge.playerView.playButton.performClick();
        // The close icon is the second way out and must stop playback the same way.
        again.findViewById(R.id.ivClose).performClick();
        assertFalse(again.isShowing());
        assertFalse(merge.playerView.controller.mediaPlayer.isPlaying());
    }
}
