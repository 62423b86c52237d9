package valvidor.videotomp3converter.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static valvidor.videotomp3converter.mediaconverter.MediaFixtures.idleUntil;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.ads.StoragePaths;

import valvidor.videotomp3converter.mediaconverter.mediadirmp3.MyPlayer;
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer;
import valvidor.videotomp3converter.mediaconverter.myaudio.AudioSelect;

/** Issue 13: My Music lists the bucket, MyPlayer plays and deletes; VideoPlayer shares. */
@RunWith(RobolectricTestRunner.class)
public class MyMusicTest {

    @Test
    public void myMusicListsPlaysAndDeletes() throws Exception {
        File dir = new File(StoragePaths.MUSIC_MP3_DIR);
        MediaFixtures.install();
        MediaFixtures.addAudio(MediaFixtures.tone(dir, "one.mp3", 3));
        MediaFixtures.addAudio(MediaFixtures.tone(dir, "two.mp3", 4));

        AudioSelect list = Robolectric.buildActivity(AudioSelect.class).setup().get();
        idleUntil(() -> list.adapter.getCount() == 2);
        list.listView.performItemClick(null, 1, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(MyPlayer.class.getName(), open.getComponent().getClassName());
        assertEquals(new File(dir, "two.mp3").getPath(), open.getStringExtra("video_path"));

        MyPlayer player = Robolectric.buildActivity(MyPlayer.class, open).setup().get();
        assertEquals("two.mp3", ((TextView) player.findViewById(R.id.name_id)).getText().toString());
        assertEquals("00:00:04", ((TextView) player.findViewById(R.id.duration_id)).getText().toString());
        player.mediaPlayer.playButton.performClick();
        assertTrue(player.mediaPlayer.controller.mediaPlayer.isPlaying());
        player.mediaPlayer.pauseButton.performClick();
        assertFalse(player.mediaPlayer.controller.mediaPlayer.isPlaying());

        player.deleteButton.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleUntil(player::isFinishing);
        assertEquals(1, MediaFixtures.rows.size());
        assertEquals(AudioSelect.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void videoPlayerSharesTheFileThroughTheFileProvider() throws Exception {
        File song = MediaFixtures.tone(Environment.getExternalStorageDirectory(), "shared.mp3", 2);
        VideoPlayer player = Robolectric.buildActivity(VideoPlayer.class,
                new Intent().putExtra("video_path", song.getPath())).setup().get();
        player.shareButton.performClick();
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals(player.getPackageName() + ".provider", stream.getAuthority());
    }
}
