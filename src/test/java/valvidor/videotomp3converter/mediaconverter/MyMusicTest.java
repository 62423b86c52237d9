/*
 * Runs the music screens against the fixtures' MediaStore and generated MP3 tones. AudioSelect
 * lists rows from the bucket folder and opens MyPlayer with the chosen path in "video_path".
 * MyPlayer plays, pauses and deletes through the provider, or through a delete request when the
 * provider refuses. The tests also cover how a screen's stop releases only its own player, how the
 * seek bar follows playback, VideoPlayer's share intent, and the rate dialog shown on back. Each
 * test builds its activities through Robolectric and idles the main looper where background work
 * posts results.
 */
package valvidor.videotomp3converter.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvidor.videotomp3converter.mediaconverter.MediaFixtures.idleUntil;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.StoragePaths;

import valvidor.videotomp3converter.mediaconverter.mediadirmp3.MyPlayer;
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer;
import valvidor.videotomp3converter.mediaconverter.myaudio.AudioSelect;
import valvidor.videotomp3converter.mediaconverter.player.AudioPlayerView;

/** My Music lists the bucket, MyPlayer plays and deletes; VideoPlayer shares. */
@RunWith(RobolectricTestRunner.class)
public class MyMusicTest {

    @Test
    public void myMusicListsPlaysAndDeletes() throws Exception {
        // The same folder name becomes each row's bucket through addAudio, so the list finds both
        // tones here.
        File dir = new File(StoragePaths.MUSIC_MP3_DIR);
        // Clears earlier rows first, so the two tones below get ids 1 and 2.
        MediaFixtures.install();
        MediaFixtures.addAudio(MediaFixtures.tone(dir, "one.mp3", 3));
        MediaFixtures.addAudio(MediaFixtures.tone(dir, "two.mp3", 4));

        AudioSelect list = Robolectric.buildActivity(AudioSelect.class).setup().get();
        // The list loads off the main thread, so the test idles until both rows arrive.
        idleUntil(() -> list.adapter.getCount() == 2);
        android.view.View row = list.adapter.getView(0, null, list.listView);
        assertEquals("one.mp3", ((TextView) row.findViewById(R.id.tv_audio_name)).getText().toString());
        // Size text has the form digits, a dot, two decimals, then "KB | .mp3".
        assertTrue(((TextView) row.findViewById(R.id.tv_audio_size)).getText().toString().matches("\\d+\\.\\d\\dKB \\| \\.mp3"));
        // Position 1 is the second row, "two.mp3", which is the path expected in the started
        // intent.
        list.listView.performItemClick(null, 1, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MyPlayer.class.getName(), open.getComponent().getClassName());
        assertEquals(new File(dir, "two.mp3").getPath(), open.getStringExtra("video_path"));

        // Built with the very intent AudioSelect started, so MyPlayer receives its "video_path"
        // extra.
        MyPlayer player = Robolectric.buildActivity(MyPlayer.class, open).setup().get();
        assertEquals("two.mp3", ((TextView) player.findViewById(R.id.name_id)).getText().toString());
        // The 4000 ms registered for two.mp3 shows as "00:00:04".
        assertEquals("00:00:04", ((TextView) player.findViewById(R.id.duration_id)).getText().toString());
        player.mediaPlayer.playButton.performClick();
        assertTrue(player.mediaPlayer.controller.mediaPlayer.isPlaying());
        player.mediaPlayer.pauseButton.performClick();
        assertFalse(player.mediaPlayer.controller.mediaPlayer.isPlaying());

        // Confirming the dialog deletes through the provider, which removes the row with two.mp3's
        // id and leaves one row. The player finishes and reopens the list.
        player.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(player::isFinishing);
        assertEquals(1, MediaFixtures.rows.size());
        assertEquals(AudioSelect.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoPlayerSharesTheFileThroughTheFileProvider() throws Exception {
        // No install is needed, since sharing never touches MediaStore.
        File song = MediaFixtures.tone(Environment.getExternalStorageDirectory(), "shared.mp3", 2);
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class,
                new Intent().putExtra("video_path", song.getPath())).setup().get();
        player.shareButton.performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and the file travels as that intent's
        // EXTRA_STREAM.
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // A content Uri under package name plus ".provider", not a file path.
        assertEquals(player.getPackageName() + ".provider", stream.getAuthority());
    }

    /** MediaStore that lists the file but refuses its delete, and hands out a delete request to confirm it. */
    public static final class RefusingStore extends MediaFixtures.MediaStoreProvider {
        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Every delete fails as if the file belonged to another app.
            throw new SecurityException("not this app's file");
        }

        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // The PendingIntent's action is the method name the app passes to call, and the app
            // finds it under "result" in the returned bundle.
            Bundle result = new Bundle();
            result.putParcelable("result", PendingIntent.getActivity(getContext(), 0,
                    new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return result;
        }
    }

    @Test
    public void refusedDeleteAsksThroughTheDeleteRequest() throws Exception {
        MediaFixtures.install();
        File song = MediaFixtures.addAudio(MediaFixtures.tone(new File(StoragePaths.MUSIC_MP3_DIR), "kept.mp3", 2));
        // Replaces the provider install registered, while the row just added stays in the shared
        // rows list.
        Robolectric.setupContentProvider(RefusingStore.class, "media");
        MyPlayer player = Robolectric.buildActivity(MyPlayer.class,
                new Intent().putExtra("video_path", song.getPath())).setup().get();
        player.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        ShadowActivity shadow = shadowOf(player);
        // The refused delete goes through background work, so the test waits until the request is
        // started for a result.
        idleUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent request = shadow.getNextStartedActivityForResult().intent;
        // The screen stays open until the request's result arrives.
        assertFalse(player.isFinishing());
        // RESULT_OK comes back as if the user approved. The player then toasts "deleted", opens
        // AudioSelect and finishes.
        shadow.receiveResult(request, Activity.RESULT_OK, null);
        assertEquals("deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(AudioSelect.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(player.isFinishing());
    }

    @Test
    public void positionFollowsPlaybackButNotADragAndAStopReleasesOnlyThePlayingPlayer() throws Exception {
        File song = MediaFixtures.tone(new File(StoragePaths.MUSIC_MP3_DIR), "seek.mp3", 6);
        Intent open = new Intent().putExtra("video_path", song.getPath());
        ActivityController<MyPlayer> screen = Robolectric.buildActivity(MyPlayer.class, open).setup();
        AudioPlayerView view = screen.get().mediaPlayer;
        // The bar's maximum is the 6-second tone in milliseconds.
        assertEquals(6000, view.seekBar.getMax());
        view.playButton.performClick();
        // Advancing the looper's clock by 2 s moves the shadow player's position, and the bar
        // follows it to at least 2000.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        idleUntil(() -> view.seekBar.getProgress() >= 2000);

        SeekBar.OnSeekBarChangeListener drag = shadowOf(view.seekBar).getOnSeekBarChangeListener();
        // While the thumb is held, playback updates leave the dragged value alone, so after 1.5 s
        // of real time the bar still reads 5000.
        drag.onStartTrackingTouch(view.seekBar);
        view.seekBar.setProgress(5000);
        Thread.sleep(1500);
        assertEquals(5000, view.seekBar.getProgress());
        // Releasing the thumb seeks the player to the bar's 5000 ms, and the chronometer shows it
        // as "00:05".
        drag.onStopTrackingTouch(view.seekBar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, view.controller.mediaPlayer.getCurrentPosition());
        assertEquals("00:05", view.chronometer.getText().toString());

        // The next screen loads its player before this one stops; that stop leaves the new player alone.
        screen.pause();
        VideoPlayer next = Robolectric.buildActivity(VideoPlayer.class, open).setup().get();
        // Stopping this screen nulls only its own controller's player and shows its play button
        // again. The VideoPlayer built just before still plays.
        screen.stop();
        assertEquals(null, view.controller.mediaPlayer);
        assertEquals(android.view.View.VISIBLE, view.playButton.getVisibility());
        next.playerView.playButton.performClick();
        assertTrue(next.playerView.controller.mediaPlayer.isPlaying());
        // Back on screen, play loads the released file again.
        screen.start().resume();
        // Play on the resumed screen loads the file into a new player.
        view.playButton.performClick();
        assertTrue(view.controller.mediaPlayer.isPlaying());
    }

    @Test
    public void backAsksToRateYesOpensTheStoreNoLeaves() throws Exception {
        File song = MediaFixtures.tone(new File(StoragePaths.MUSIC_MP3_DIR), "rate.mp3", 2);
        Intent open = new Intent().putExtra("video_path", song.getPath());
        MyPlayer mine = Robolectric.buildActivity(MyPlayer.class, open).setup().get();
        VideoPlayer made = Robolectric.buildActivity(VideoPlayer.class, open).setup().get();

        // Back first releases the player, then shows the rate dialog.
        mine.onBackPressed();
        assertEquals(null, mine.mediaPlayer.controller.mediaPlayer);
        answer(DialogInterface.BUTTON_POSITIVE);
        // The positive answer opens the store page for this package and leaves the screen open. A
        // second back with the negative answer finishes it and starts nothing.
        assertEquals("market://details?id=" + mine.getPackageName(), shadowOf(mine).getNextStartedActivity().getDataString());
        mine.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(mine.isFinishing());
        assertEquals(null, shadowOf(mine).getNextStartedActivity());

        // From VideoPlayer, the negative answer finishes and returns to HomeActVid.
        made.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(made.isFinishing());
        assertEquals(HomeActVid.class.getName(), shadowOf(made).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Answers the latest dialog, then idles so the work its click posts has run before the next
     * assertion.
     */
    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
