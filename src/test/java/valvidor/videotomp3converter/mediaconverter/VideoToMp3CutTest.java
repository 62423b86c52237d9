/*
 * Checks CutMP3Vid, which cuts the selected time range of a generated 10-second, 160 by 120 video
 * into an audio file and then opens VideoPlayer with it. Each test builds the screen through
 * screen or open, sets the range either directly through durView.onRangeChanged or by dragging the
 * slider's thumbs, and presses the cut button. The output is then checked with ffprobe for length,
 * format and bitrate. Scanner stands in for the media scanner. The last test follows the looping
 * preview through pause, resume, back and destroy.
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
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RadioButton;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import valvidor.videotomp3converter.mediaconverter.cutaudiomedia.CutMP3Vid;
import valvidor.videotomp3converter.mediaconverter.cutaudiomedia.TimeSliderView;
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer;

/** The video-to-MP3 cut: the DurView range cut to an MP3, then VideoPlayer. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MediaFixtures.Scanner.class)
public class VideoToMp3CutTest {

    /**
     * The video's path reaches the screen in the "path" extra.
     */
    ActivityController<CutMP3Vid> screen() throws Exception {
        File video = MediaFixtures.video(Environment.getExternalStorageDirectory(), "clip.mp4", 10, 160, 120);
        return Robolectric.buildActivity(CutMP3Vid.class, new Intent().putExtra("path", video.getPath())).setup();
    }

    CutMP3Vid open() throws Exception {
        return screen().get();
    }

    /** Drags the slider's left thumb and then its right thumb to the given parts of its width. */
    static void drag(TimeSliderView slider, float left, float right) {
        // A fixed 1000 by 100 layout makes each fraction map to a pixel, for example 0.3 to x =
        // 300.
        slider.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        slider.layout(0, 0, 1000, 100);
        // Each drag starts 2 px inside the slider's left or right edge and ends at the target.
        float[][] moves = {{2, left * 1000}, {998, right * 1000}};
        for (float[] move : moves) {
            long t = SystemClock.uptimeMillis();
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, move[0], 50, 0));
            for (int i = 1; i <= 10; i++) {
                // Ten even steps toward the target. For the left thumb going to 0.3, step 5 is at
                // 2 + 298 * 5 / 10 = 151.
                float x = move[0] + (move[1] - move[0]) * i / 10;
                slider.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, 50, 0));
            }
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, move[1], 50, 0));
        }
    }

    @Test
    public void rangeOfSixSecondsBecomesAnMp3OfSixSeconds() throws Exception {
        CutMP3Vid cut = open();
        // The range 10 to 70 spans the 6 seconds this test expects, which is 60 in these units.
        cut.durView.onRangeChanged(10, 70);
        cut.findViewById(R.id.cut_btn).performClick();
        // The cut runs in the background, so the test waits until VideoPlayer is started.
        idleUntil(() -> shadowOf(cut).peekNextStartedActivity() != null);
        Intent play = shadowOf(cut).getNextStartedActivity();
        assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
        // ffprobe's length must come within 0.2 s of 6.
        assertEquals(6.0, MediaFixtures.probe(play.getStringExtra("video_path")), 0.2);
    }

    @Test
    public void rangeUnderFiveSecondsStartsNothing() throws Exception {
        CutMP3Vid cut = open();
        // 10 to 50 spans 4 seconds, under the five-second minimum, so no dialog is made and
        // nothing starts.
        cut.durView.onRangeChanged(10, 50);
        cut.findViewById(R.id.cut_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(cut.mProgressDialog);
        assertNull(shadowOf(cut).getNextStartedActivity());
    }

    @Test
    public void untouchedScreenGivesTheShownBitrateVbrTheBestLevelAacTheChosenOneAndTheDialogFollowsFfmpeg() throws Exception {
        CutMP3Vid cut = open();
        cut.durView.onRangeChanged(0, 60);
        // The screen opens with CBR checked and "320k" selected.
        assertTrue(((RadioButton) cut.findViewById(R.id.rbtn_af_bitrate_cbr)).isChecked());
        assertEquals("320k", cut.mSpinners.getSelectedItem().toString());

        String mp3 = AudioCutterTest.cut(cut, R.id.cut_btn);
        assertTrue(mp3.endsWith("-audio.mp3"));
        // The measured bitrate must come within 2 kb/s of 320.
        assertEquals(320, AudioCutterTest.kbps(mp3), 2);
        // ffmpeg's reports up to 3 s (sent in microseconds) into the 6 s cut end at half.
        assertEquals(50, MediaFixtures.progressAfter(cut.conversionTask, cut.mProgressDialog, 3_000_000L));

        // VBR at the top bitrate is LAME's best level, which gives this tone about 63 kb/s, the worst about 33.
        cut.findViewById(R.id.rbtn_af_bitrate_vbr).performClick();
        // 48 lies between the best level's 63 and the worst level's 33, so this tells the two
        // apart.
        assertTrue(AudioCutterTest.kbps(AudioCutterTest.cut(cut, R.id.cut_btn)) > 48);

        // With spinner item 2 chosen and AAC picked, the file must be an aac-format file within 2
        // kb/s of 64.
        cut.mSpinners.setSelection(2);
        cut.findViewById(R.id.btn_aac_cut).performClick();
        String aac = AudioCutterTest.cut(cut, R.id.cut_btn);
        assertTrue(aac.endsWith("-audio.aac"));
        assertEquals("aac", MediaFixtures.probe(aac, "format=format_name"));
        assertEquals(64, AudioCutterTest.kbps(aac), 2);
    }

    @Test
    public void sliderRangeLoopsThePreviewWhichFollowsTheLifecycle() throws Exception {
        ActivityController<CutMP3Vid> screen = screen();
        CutMP3Vid cut = screen.get();
        // On the 10-second video, 0.3 and 0.7 of the width give 3000 ms and 7000 ms, a 4-second
        // range.
        drag(cut.durView.rangeSlider, 0.3f, 0.7f);
        assertEquals(3000, cut.startCutTime);
        assertEquals(7000, cut.endCutTime);
        assertEquals("Duration : 00:00:04", cut.durationTextView.getText().toString());
        // Five seconds of clock is more than the 4-second range, so a position still inside 3000
        // to 7000 shows the preview looped back to the start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        long position = cut.videoView.getCurrentPosition();
        assertTrue("at " + position, position >= 3000 && position < 7000);

        // Pause stops the preview, resume restarts it, and back stops it and finishes the screen.
        // Destroy leaves the position at 0.
        screen.pause();
        assertFalse(cut.videoView.isPlaying());
        screen.resume();
        assertTrue(cut.videoView.isPlaying());
        cut.onBackPressed();
        assertFalse(cut.videoView.isPlaying());
        assertTrue(cut.isFinishing());
        screen.destroy();
        assertEquals(0, cut.videoView.getCurrentPosition());
    }
}
