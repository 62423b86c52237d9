package valvidor.videotomp3converter.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static valvidor.videotomp3converter.mediaconverter.MediaFixtures.idleUntil;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import valvidor.videotomp3converter.mediaconverter.cutaudiomedia.CutMP3Vid;
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer;

/** Issue 9, the CutMP3Vid part: the DurView range cut to an MP3, then VideoPlayer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaFixtures.Scanner.class)
public class VideoToMp3CutTest {

    CutMP3Vid open() throws Exception {
        File video = MediaFixtures.video(Environment.getExternalStorageDirectory(), "clip.mp4", 10, 160, 120);
        return Robolectric.buildActivity(CutMP3Vid.class, new Intent().putExtra("path", video.getPath())).setup().get();
    }

    @Test
    public void rangeOfSixSecondsBecomesAnMp3OfSixSeconds() throws Exception {
        CutMP3Vid cut = open();
        cut.durView.onRangeChanged(10, 70);
        cut.findViewById(R.id.cut_btn).performClick();
        idleUntil(() -> shadowOf(cut).peekNextStartedActivity() != null);
        Intent play = shadowOf(cut).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        assertEquals(6.0, MediaFixtures.probe(play.getStringExtra("video_path")), 0.2);
    }

    @Test
    public void rangeUnderFiveSecondsStartsNothing() throws Exception {
        CutMP3Vid cut = open();
        cut.durView.onRangeChanged(10, 50);
        cut.findViewById(R.id.cut_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cut.mProgressDialog);
        assertNull(shadowOf(cut).getNextStartedActivity());
    }
}
