/*
 * Tests VidMyVideo, which lists only the "mp3video" folder under the public Movies directory, and
 * the two players it can lead to. setUp adds two videos there and a decoy in a sibling "other"
 * folder. The first test goes from the list to VidMyPlayer and tries pause, resume and Delete. The
 * second test drives VidVideoPlayer, which plays as soon as it is built, through its Back and
 * Delete dialogs. Both tests check deletion by the fixture row count falling from three to two.
 */
package valvidor.videotomp3converter.mediaconverter.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.time.Duration;

import valvidor.videotomp3converter.mediaconverter.HomeActVid;
import valvidor.videotomp3converter.mediaconverter.MediaFixtures;
import valvidor.videotomp3converter.mediaconverter.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidMyPlayer;
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidMyVideo;
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidVideoPlayer;

/** My videos lists the bucket, the player shows the file, Delete removes its row. */
@RunWith(RobolectricTestRunner.class)
public class MyVideosTest {
    /**
     * The listed folder; both players get their paths from files in it.
     */
    File dir;

    @Before
    public void setUp() throws Exception {
        MediaFixtures.install();
        dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "mp3video");
        MediaFixtures.addVideo(dir, "one.mp4", "mp3video", 3, 160, 120);
        MediaFixtures.addVideo(dir, "two.mp4", "mp3video", 1, 96, 64);
        // Lives in a sibling folder with its own bucket, so a list count of 2 shows that it is
        // left out.
        MediaFixtures.addVideo(new File(dir.getParentFile(), "other"), "x.mp4", "other", 1, 64, 48);
    }

    @Test
    public void listPlayAndDelete() throws Exception {
        VidMyVideo list = Robolectric.buildActivity(VidMyVideo.class).setup().get();
        MediaFixtures.idleUntil(() -> list.adapter.getCount() == 2);
        assertEquals(2, list.adapter.getCount());
        // Builds the row for position 1 with no view to recycle; that row is two.mp4, so one.mp4
        // comes first in the list.
        android.view.View row = list.adapter.getView(1, null, list.videoList);
        assertEquals("two.mp4", ((android.widget.TextView) row.findViewById(R.id.video_name)).getText().toString());
        // The size text is the width and height passed to addVideo, joined by "x".
        assertEquals("96x64", ((android.widget.TextView) row.findViewById(R.id.video_size)).getText().toString());

        // Tapping position 0 sends one.mp4's path as the "video_path" extra.
        list.videoList.performItemClick(list.videoList, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(VidMyPlayer.class.getName(), open.getComponent().getClassName());
        String path = open.getStringExtra("video_path");
        assertEquals(new File(dir, "one.mp4").getPath(), path);

        VidMyPlayer player = Robolectric.buildActivity(VidMyPlayer.class, open).setup().get();
        // Only the " | WIDTHxHEIGHT" ending is checked; the text before the bar is not.
        assertTrue(player.sizeText.getText().toString().endsWith(" | 160x120"));

        // The controller's button pauses the video where it is, and the next tap plays on from there.
        Button playPause = player.videoView.findViewById(R.id.controller_play_pause);
        // 500 ms of idle lets playback start and advance before the label is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Pause", playPause.getText().toString());
        playPause.performClick();
        // Read right after the pause, so the next 500 ms of idle must leave it unchanged.
        long held = player.videoView.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Play", playPause.getText().toString());
        assertEquals(held, player.videoView.getCurrentPosition());
        // Shows that at least the first 500 ms of idle really played.
        assertTrue(held >= 500);
        playPause.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Playback resumes from the held point rather than from the start: another 500 ms adds at
        // least that much.
        assertTrue(player.videoView.getCurrentPosition() >= held + 500);

        // Delete pauses; after Cancel the button plays on. Two taps inside the guard's window give one dialog.
        player.deleteButton.performClick();
        // Delete pauses playback before it asks.
        assertFalse(player.videoView.isPlaying());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // After Cancel the button is in its Play state, so a single tap resumes.
        playPause.performClick();
        assertTrue(player.videoView.isPlaying());
        player.deleteButton.performClick();
        // A second Delete inside the guard's window shows no new dialog: the latest one is still
        // the cancelled dialog.
        assertEquals(dialog, ShadowDialog.getLatestDialog());

        // One second of idle moves past the guard's window, so the next Delete opens a fresh
        // dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        player.deleteButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MediaFixtures.idleUntil(() -> player.isFinishing());
        // Confirming removes one.mp4's row, leaving two of the three rows from setUp.
        assertEquals(2, MediaFixtures.rows.size());
        Intent back = shadowOf(player).getNextStartedActivity();
        assertEquals(VidMyVideo.class.getName(), back.getComponent().getClassName());
    }

    /** After Done: the converted video plays; Back pauses and No leaves for My videos; Delete goes home. */
    @Test
    public void convertedVideoPlayerBackAndDelete() throws Exception {
        // This player needs only the "video_path" extra.
        Intent open = new Intent().putExtra("video_path", new File(dir, "two.mp4").getPath());
        VidVideoPlayer player = Robolectric.buildActivity(VidVideoPlayer.class, open).setup().get();
        // Idling lets the automatic start of playback happen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.videoView.isPlaying());
        Button playPause = player.videoView.findViewById(R.id.controller_play_pause);
        playPause.performClick();
        assertFalse(player.videoView.isPlaying());
        playPause.performClick();
        assertTrue(player.videoView.isPlaying());
        // Back pauses and asks; the negative answer finishes the player and opens My videos.
        player.onBackPressed();
        assertFalse(player.videoView.isPlaying());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
        assertEquals(VidMyVideo.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());

        // A fresh player on the same file, because the first one has finished.
        VidVideoPlayer again = Robolectric.buildActivity(VidVideoPlayer.class, open).setup().get();
        again.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        MediaFixtures.idleUntil(again::isFinishing);
        assertEquals(2, MediaFixtures.rows.size());
        // Unlike VidMyPlayer, which goes back to the list, this player goes home after a delete.
        assertEquals(HomeActVid.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
