/*
 * Lets the user pick a clip range of a video and passes it on to the conversion settings screen.
 * onCreate reads the duration with MediaMetadataRetriever, starts with the whole video selected,
 * and plays it on a loop in a VideoView whose controller shows the file name. The DurView timeline
 * reports range changes back through onRangeChanged. Each change and each exit writes the range in
 * milliseconds into the static OutputSettings.startTime and endTime, which Done later reads. Next
 * opens ConvertParameter only when the range is at least five seconds long, and back returns
 * RESULT_OK.
 */
package valvidor.videotomp3converter.mediaconverter.vidcon;

import mediautil.MediaUtils;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import util.AppHelper;

import base.AdHost;

import java.io.File;

import player.PlayerController;

import valvidor.videotomp3converter.mediaconverter.R;
import valvidor.videotomp3converter.mediaconverter.cutaudiomedia.DurView;

import media.MediaFileInfo;
import media.OutputSettings;
import media.RangeChangeListener;

import app.videocontrol.SeekProgressComponent;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class VidCut extends AdHost implements View.OnClickListener, RangeChangeListener {
    /**
     * endMs and startMs hold the selected range in milliseconds; they start at the full duration
     * and 0, and the timeline updates them.
     */
    public int endMs;
    public DurView durationView;
    public String videoPath;
    public VideoView videoView;
    public MediaFileInfo mediaInfo;
    public Button cutButton;
    public TextView startText;
    public TextView endText;
    public TextView durationText;

    public int startMs;

    public VidCut() {
        new Handler();
    }

    // Formats milliseconds as hh:mm:ss
    public static String formatTime(int millis) {
        // Hours are not wrapped at 24, while minutes and seconds wrap at 60. For 3,725,000 ms,
        // hours is 1, minutes 62, and seconds (3,725,000 - 3,720,000) / 1000 = 5, giving 01:02:05.
        int hours = millis / 3600000;
        int minutes = millis / 60000;
        int seconds = (millis - 60000 * minutes) / 1000;
        String str = new StringBuilder(new StringBuilder((hours < 10 ? "0" : "") + hours + ":")
                .append(minutes % 60 < 10 ? "0" : "").toString()).append(minutes % 60).append(":").toString();
        return seconds < 10 ? str + "0" + seconds : str + seconds;
    }

    @Override
    public final void onPreviewLineMove(int position) {
        AppHelper.logValue(position, "==2==", "2");
    }

    @Override
    public final void onRangeChanged(int start, int end) {
        // Any exception, such as from a label not yet bound, is swallowed, so the stored range can
        // change while the labels do not.
        try {
            this.startMs = start;
            this.endMs = end;
            Log.e("==start==", "" + this.startMs);
            Log.e("==end==", "" + this.endMs);
            OutputSettings.startTime = start;
            OutputSettings.endTime = end;
            this.startText.setText(formatTime(start));
            this.endText.setText(formatTime(end));
            // Example: start 2000 and end 9500 give 7500 ms, shown as 00:00:07 because the seconds
            // are truncated.
            int i2 = end - start;
            formatTime(i2);
            this.durationText.setText("Duration : " + formatTime(i2));
            // The player jumps to the new start so the preview shows the beginning of the selected
            // clip.
            this.videoView.seekTo(start);
        } catch (Exception ignored) {

        }
    }


    @Override
    public final void onBackPressed() {
        // Back saves the current range into OutputSettings and returns RESULT_OK without calling
        // super, whatever the length of the range.
        if (this.videoView != null) {
            this.videoView.pause();
        }
        try {
            int i = this.startMs;
            OutputSettings.startTime = i;
            int i2 = this.endMs;
            OutputSettings.endTime = i2;
            formatTime(i2 - i);
            setResult(-1);
            finish();
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_back) {
            onBackPressed();
            return;
        }
        if (id != R.id.btn_next) {
            return;
        }
        if (this.videoView != null) {
            this.videoView.pause();
        }
        try {
            int start = this.startMs;
            int end = this.endMs;
            // The selected clip has to be at least 5 seconds long
            if (end - start >= 5000) {
                // Example: start 1000 and end 5500 give 4500 ms, so showTooShort is called
                // instead. With end 6000 the ConvertParameter screen opens with the video path
                // under the path extra, and this activity stays open behind it.
                OutputSettings.startTime = start;
                OutputSettings.endTime = end;
                formatTime(end - start);
                Intent intent = new Intent(this, ConvertParameter.class);
                intent.putExtra("path", this.videoPath);
                startActivity(intent);
            } else {
                MediaUtils.showTooShort(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_cropping);
        this.videoPath = getIntent().getStringExtra("path");
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(this.videoPath);
        // A missing or non-numeric duration throws here, outside any try. The next two values are
        // parsed only for the exceptions they may throw, and the numbers are discarded.
        long durationMs = Long.parseLong(mediaMetadataRetriever.extractMetadata(9));
        Integer.valueOf(mediaMetadataRetriever.extractMetadata(18)).getClass();
        Integer.valueOf(mediaMetadataRetriever.extractMetadata(19)).getClass();
        try {
            mediaMetadataRetriever.release();
        } catch (Exception e) {
        }
        Log.e("file==", "==" + this.videoPath);

        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);
        Button nextButton = findViewById(R.id.btn_next);
        this.cutButton = nextButton;
        nextButton.setSelected(true);
        this.cutButton.setOnClickListener(this);


        TextView durationLabel = findViewById(R.id.compressProgress);
        this.durationText = durationLabel;
        durationLabel.setSelected(true);
        Log.e("actionBarHeight==", "==0");
        AppHelper.logAppended(new StringBuilder("=="), durationMs, "duration==");

        this.startText = findViewById(R.id.text_start);
        this.endText = findViewById(R.id.text_end);

        try {
            this.startMs = 0;
            // The long duration is narrowed to int for the range; values up to 2,147,483,647 ms,
            // about 596 hours, fit.
            int i = (int) durationMs;
            this.endMs = i;
            OutputSettings.startTime = 0;
            OutputSettings.endTime = i;
            this.startText.setText(formatTime(0));
            this.endText.setText(formatTime(i));
            this.durationText.setText("Duration : " + formatTime(i));
        } catch (Exception e) {

        }

        try {

            // All player and timeline setup shares one try, so a failure part-way leaves the later
            // steps undone, for example the timeline without its media info.
            this.videoView = findViewById(R.id.player);
            MediaFileInfo info = MediaUtils.load(this.videoPath);
            this.mediaInfo = info;


            this.durationView = findViewById(R.id.timeline_view);


            this.durationView.setRangeChangeListener(this);


            String name = new File(this.videoPath).getName();
            PlayerController titleVideoController = new PlayerController(this);
            titleVideoController.setTitle(name);
            this.videoView.setVideoController(titleVideoController);
            this.videoView.setUrl(this.videoPath);
            // The video loops and starts playing as soon as the screen opens.
            this.videoView.setLooping(true);
            this.videoView.start();


            this.durationView.setMediaFileInfo(this.mediaInfo);

            SeekProgressComponent seekProgressComponent = new SeekProgressComponent(this, 1);
            titleVideoController.addControlComponent(seekProgressComponent);


        } catch (Exception e2) {

        }

    }

    @Override
    public final void onDestroy() {
        // The player is released on destroy, paused in onPause and resumed in onResume; each step
        // checks for null because setup may have failed before videoView was set.
        BaseVideoView player = this.videoView;
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        BaseVideoView player = this.videoView;
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseVideoView player = this.videoView;
        if (player != null) {
            player.resume();
        }

    }
}
