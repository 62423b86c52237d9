/*
 * Shows an audio or video file in a looping player with a waveform range view, then exports a
 * chosen segment as an audio file by running an FFmpeg command through RxFFmpeg. onCreate reads
 * the "path" intent extra, takes its duration from MediaMetadataRetriever and starts the cut range
 * at 0 through the full duration. The mp3 and aac buttons set outputFormat through
 * updateFormatButtons. The cut button checks that the range spans at least five whole seconds
 * before runCutCommand builds the argument array for that format, shows a progress dialog and
 * subscribes a ConversionSubscriber that holds a weak reference back to this activity.
 */
package valvidor.videotomp3converter.mediaconverter.selectaudiomp3;

import mediautil.MediaUtils;

import mediaui.ConversionSubscriber;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.ads.StoragePaths;
import app.videocontrol.SeekProgressComponent;
import app.videocontrol.TrimSeekListener;

import base.AdHost;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import androidx.core.content.ContextCompat;

import fileutil.FileTimestamps;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.lang.ref.WeakReference;

import valvidor.videotomp3converter.mediaconverter.R;
import valvidor.videotomp3converter.mediaconverter.cutaudiomedia.AudioView;

import media.MediaFileInfo;
import media.RangeChangeCallback;

import player.PlayerController;

import thumbnail.VideoThumbnailModel;

import xyz.doikki.videoplayer.player.VideoView;

public class CutAudio extends AdHost implements View.OnClickListener, RangeChangeCallback, AdapterView.OnItemSelectedListener {

    /**
     * Bitrate strings indexed by the quality spinner's position. The spinner is filled from
     * R.array.quality, so its positions must stay within these ten entries; a larger position
     * throws inside runCutCommand, where the exception is only logged.
     */
    public final String[] quality = {"32k", "48k", "64k", "80k", "96k", "128k", "192k", "224k", "256k", "320k"};
    /**
     * Ends with a slash so generated file names can be appended directly.
     */
    public final String outputDir = StoragePaths.MUSIC_MP3_DIR + "/";
    public final Handler handler = new Handler();
    /**
     * runCutCommand compares this case-insensitively against mp3, aac, flac, opus and ogg; any
     * other value takes the final libshine branch, which writes an .mp3 file.
     */
    public String outputFormat;
    public AppCompatButton mp3button, aacButton;
    public LinearLayout mp3settings, extrasettings, controls;
    public TextView durationTv, currentLengthTv, endTimeTv;
    public RadioButton vbr;
    public RadioGroup quatype;
    public Spinner quality_spinner;
    /**
     * Cut bounds in milliseconds; onCreate sets them to 0 and the full media duration.
     */
    public int endCutTime, starCutTime;
    public String file;
    public SeekBar seekbar;
    /**
     * Passed as -compression_level to the flac and opus encoders and as -q:a to the vorbis
     * encoder.
     */
    public int compressionLevel = 10;
    /**
     * Set to the segment length in whole seconds just before each conversion starts.
     */
    public int cutLength = 0;
    public Button cut;

    /**
     * Loaded from the same path in onCreate and handed to audioView for drawing.
     */
    public MediaFileInfo mediaInfo;
    public AudioView audioView;
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cut_audio);
        // The export directory must exist before FFmpeg writes into it; mkdirs also creates
        // missing parents, and its result is not checked.
        File outputDirFile = new File(outputDir);
        if (!outputDirFile.exists()) {
            outputDirFile.mkdirs();
        }
        // The metadata steps below run outside any try block, so a missing path or unreadable file
        // makes onCreate throw; Long.parseLong throws NumberFormatException if no duration is
        // returned.
        file = getIntent().getStringExtra("path");
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(file);
        // The duration is in milliseconds, the same unit as the cut times.
        long durat = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        try {
            // A failure while releasing the retriever is swallowed so screen setup continues.
            mmr.release();
        } catch (Exception e) {
        }
        TextView name = findViewById(R.id.mvvideoname);
        Log.e("", "*********");
        Log.e("file==", "==" + file);
        WindowManager wm = (WindowManager) this.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        Log.e("height==", "==" + metrics.heightPixels);
        ImageButton back = findViewById(R.id.back);
        back.setOnClickListener(this);
        cut = findViewById(R.id.audiocut_btn);
        cut.setSelected(true);
        cut.setOnClickListener(this);
        durationTv = findViewById(R.id.duration_Tv);
        durationTv.setSelected(true);
        quatype = findViewById(R.id.quality_type);
        vbr = findViewById(R.id.qtype_vbr);
        RadioButton cbr = findViewById(R.id.qtype_cbr);

        quality_spinner = findViewById(R.id.quality_spinner);
        quality_spinner.setOnItemSelectedListener(this);
        // Create an ArrayAdapter using the string array and a spinner item layout
        ArrayAdapter<CharSequence> adapterq = ArrayAdapter.createFromResource(this, R.array.quality, R.layout.spinner_item);
        // Specify the layout to use when the list of choices appears
        adapterq.setDropDownViewResource(R.layout.spinner_dropdown_item);
        // Apply the adapter to the spinner
        quality_spinner.setAdapter(adapterq);
        // Position 9 is the last entry: "320k" for constant bitrate, or level 9 - 9 = 0 for VBR in
        // the mp3 branch.
        quality_spinner.setSelection(9);
        mp3button = findViewById(R.id.mp3_button);
        mp3button.setOnClickListener(this);
        aacButton = findViewById(R.id.aac_button);
        aacButton.setOnClickListener(this);
        // Also sets outputFormat to "mp3" and gives the mp3 button the selected style.
        updateFormatButtons(0);
        outputFormat = "mp3";
        mp3settings = findViewById(R.id.mp3_settings);
        controls = findViewById(R.id.controls);
        extrasettings = findViewById(R.id.extra_settings);
        // Hidden at start, and neither format button shows it again.
        extrasettings.setVisibility(View.GONE);

        seekbar = findViewById(R.id.seekar);
        TextView logstart = findViewById(R.id.left_thumb_Tv);
        TextView logend = findViewById(R.id.right_thumb_Tv);
        segmentLengthText = findViewById(R.id.segment_length_Tv);
        // The segment length label starts at "10".
        segmentLengthText.setText("10");

        int actionBarHeight = 0;
        Log.e("actionBarHeight==", "==" + actionBarHeight);
        Log.e("duration==", "==" + durat);
        currentLengthTv = findViewById(R.id.current_length_Tv);
        endTimeTv = findViewById(R.id.end_time_Tv);

        // Example: a 125000 ms file shows "00:00:00" as the start, "00:02:05" as the end and
        // "Duration : 00:02:05".
        try {
            starCutTime = 0;
            // Narrowed to int; millisecond values up to Integer.MAX_VALUE, roughly 24.8 days, fit.
            endCutTime = (int) durat;
            currentLengthTv.setText(formatTime(starCutTime));
            endTimeTv.setText(formatTime(endCutTime));
            durationTv.setText("Duration : " + formatTime(endCutTime));

        } catch (Exception e) {
        }

        // Player, waveform and thumbnail setup share one try block, so an exception at any step
        // silently skips every later step in it, including audioView.setMediaFileInfo.
        try {
            videoView = findViewById(R.id.video_player);
            mediaInfo = MediaUtils.load(file);
            audioView = findViewById(R.id.audioView);
            // Range changes from the waveform view are delivered to this activity.
            audioView.setRangeChangeListener(this);
            String title = new File(file).getName();
            PlayerController controller = new PlayerController(this);
            controller.setTitle(title);
            videoView.setVideoController(controller);
            videoView.setUrl(file);
            // Playback loops and starts at once; the lifecycle methods below pause, resume and
            // release it.
            videoView.setLooping(true);
            videoView.start();

            audioView.setMediaFileInfo(mediaInfo);
            //placing thumnail
            LinearLayout layouth = findViewById(R.id.player_container);
            final View thumnail = getLayoutInflater().inflate(R.layout.thumbnail_layout, layouth, false);
            ImageView img = thumnail.findViewById(R.id.imv_img_thumnnail);
            try {
                RequestBuilder requestBuilder;
                // Glide loads the frame through VideoThumbnailModel and shows the default
                // thumbnail both while loading and on error; a thrown exception is ignored so the
                // view is still added.
                requestBuilder = Glide.with(this)
                        .load(new VideoThumbnailModel(file))
                        .placeholder(R.drawable.ic_default_thumb)
                        .error(R.drawable.ic_default_thumb);

                requestBuilder.into(img);
            } catch (Exception ignored) {

            }
            videoView.addView(thumnail);

            // Progress component added to the player's controller, built with this activity and 0.
            SeekProgressComponent seek = new SeekProgressComponent(this, 0);
            controller.addControlComponent(seek);

        } catch (Exception ignored) {

        }
        try {
            // The seek bar gets its own listener, built with this activity and 0.
            seekbar.setOnSeekBarChangeListener(new TrimSeekListener(this, 0));
        } catch (Exception ignored) {

        }
    }

    /**
     * Replaced by a new subscriber on every export.
     */
    public ConversionSubscriber converterTask;
    /**
     * Does nothing; the spinner's current position is read when the export starts.
     */
    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * Converts the millisecond bounds to whole seconds, builds an FFmpeg argument array for the
     * current outputFormat, shows a non-cancelable progress dialog with range 0 to 100 and runs
     * the command asynchronously. The subscriber receives a weak reference, so it does not keep
     * this activity from being collected. It is called only after onClick has checked the minimum
     * length.
     */
    public final void runCutCommand() {


        // Each branch below rebuilds the path with its own extension, so this value survives only
        // if a branch throws before reassigning it.
        outputPath = outputDir + FileTimestamps.fromMillis(System.currentTimeMillis()) + "-audio.mp3";
        Log.e("==videoPath=", "===" + file);
        Log.e("=outputpath==", "===" + outputPath);
        Log.e("==startCutTime=", "===" + starCutTime);
        Log.e("==file format=", "===" + outputFormat);
        try {

            // Integer division drops the milliseconds: start 12500 and end 47900 give b = 12 and a
            // = 47, so the command uses -ss "12" and -t "35".
            int b = (int) (starCutTime / 1000);
            int a = (int) (endCutTime / 1000);

            int cll = a - b;
            String cc = String.valueOf(b);
            String cl = String.valueOf(cll);

            // The segment length in seconds, parsed back from cl.
            int bitratel = Integer.parseInt(cl);

            if (outputFormat.equalsIgnoreCase("mp3")) {
                outputPath = outputDir + FileTimestamps.fromMillis(System.currentTimeMillis()) + "-audio.mp3";
                String qtype;
                // The checked radio button picks the flag: VBR uses -q:a, anything else uses -b:a.
                if (quatype.getCheckedRadioButtonId() == vbr.getId()) {
                    qtype = "-q:a";
                    Log.e("Radio gropup", "==VBR");
                } else {
                    qtype = "-b:a";
                    Log.e("Radio gropup", "=CBR=");
                }
                Log.e("q type", "==" + qtype);

                // VBR takes LAME's level, 9 (smallest) to 0 (best), so the top bitrate gives 0.
                String quality = qtype.equals("-q:a") ? String.valueOf(9 - quality_spinner.getSelectedItemPosition())
                        : this.quality[quality_spinner.getSelectedItemPosition()];
                Log.e("quality", "==" + quality);

                // -y overwrites an existing file, -map 0:a keeps only the input's audio streams
                // and -map_metadata 0:g copies global metadata; -ss and -t come after -i, so they
                // apply to the output.
                String[] command = {"-y", "-i", file, "-hide_banner", "-map", "0:a", "-map_metadata", "0:g", "-codec:a", "libmp3lame", qtype, quality, "-ss", cc, "-t", cl, outputPath};

                // A new dialog is created on every run and assigned to the shared field.
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Processing audio file ...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                progressDialog.setProgress(0);
                progressDialog.setMax(100);
                progressDialog.show();
                Log.e("===", "-=&&&&&&==" + bitratel);

                cutLength = bitratel;

                // The constructor argument is the same 1 in every branch.
                converterTask = new ConversionSubscriber(1);
                converterTask.activityRef = new WeakReference<>(CutAudio.this);
                RxFFmpegInvoke.getInstance()
                        .runCommandRxJava(command).subscribe(converterTask);
            } else if (outputFormat.equalsIgnoreCase("aac")) {
                outputPath = outputDir + FileTimestamps.fromMillis(System.currentTimeMillis()) + "-audio.aac";

                // AAC always takes the bitrate string from the array, whatever radio button is
                // checked.
                String quality = this.quality[quality_spinner.getSelectedItemPosition()];

                // Uses FFmpeg's built-in aac encoder with -strict experimental, drops video,
                // resamples to 44100 Hz stereo, sets the bitrate with -ab and writes a raw ADTS
                // stream.
                String[] command = {"-y", "-i", file, "-hide_banner", "-map", "0:a", "-map_metadata", "0:g", "-codec:a", "aac", "-strict", "experimental", "-ss", cc, "-t", cl, "-vn",
                        "-ar", "44100",
                        "-ac", "2",
                        "-ab", quality,
                        "-f", "adts", outputPath};
                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Processing audio file ...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setProgress(0);
                progressDialog.setMax(100);
                progressDialog.show();
                Log.e("===", "-=&&&&&&==" + bitratel);

                cutLength = bitratel;

                converterTask = new ConversionSubscriber(1);
                converterTask.activityRef = new WeakReference<>(CutAudio.this);
                RxFFmpegInvoke.getInstance()
                        .runCommandRxJava(command).subscribe(converterTask);
            } else if (outputFormat.equalsIgnoreCase("flac")) {
                outputPath = outputDir + FileTimestamps.fromMillis(System.currentTimeMillis()) + "-audio.flac";

                Log.e("==flac level", "==" + compressionLevel);


                // compressionLevel is 10 unless changed elsewhere.
                String[] command = {"-y", "-i", file, "-hide_banner", "-map", "0:a", "-map_metadata", "0:g", "-codec:a", "flac", "-compression_level", String.valueOf(compressionLevel), "-ss", cc, "-t", cl, outputPath};

                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Processing audio file ...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                progressDialog.setProgress(0);
                progressDialog.setMax(100);

                progressDialog.show();
                Log.e("===", "-=&&&&&&==" + bitratel);

                cutLength = bitratel;

                converterTask = new ConversionSubscriber(1);
                converterTask.activityRef = new WeakReference<>(CutAudio.this);
                RxFFmpegInvoke.getInstance()
                        .runCommandRxJava(command).subscribe(converterTask);
            } else if (outputFormat.equalsIgnoreCase("opus")) {
                outputPath = outputDir + FileTimestamps.fromMillis(System.currentTimeMillis()) + "-audio.opus";
                Log.e("==opus level", "==" + compressionLevel);


                // Same layout as the flac command, with libopus and the same compressionLevel.
                String[] command = {"-y", "-i", file, "-hide_banner", "-map", "0:a", "-map_metadata", "0:g", "-codec:a", "libopus", "-compression_level", String.valueOf(compressionLevel), "-ss", cc, "-t", cl, outputPath};

                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Processing audio file ...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                progressDialog.setProgress(0);
                progressDialog.setMax(100);

                progressDialog.show();
                Log.e("===", "-=&&&&&&==" + bitratel);

                cutLength = bitratel;

                converterTask = new ConversionSubscriber(1);
                converterTask.activityRef = new WeakReference<>(CutAudio.this);
                RxFFmpegInvoke.getInstance()
                        .runCommandRxJava(command).subscribe(converterTask);
            } else if (outputFormat.equalsIgnoreCase("ogg")) {
                outputPath = outputDir + FileTimestamps.fromMillis(System.currentTimeMillis()) + "-audio.ogg";
                Log.e("==ogg level", "==" + compressionLevel);


                // Vorbis takes compressionLevel as its -q:a quality value.
                String[] command = {"-y", "-i", file, "-hide_banner", "-map", "0:a", "-map_metadata", "0:g", "-codec:a", "libvorbis", "-q:a", String.valueOf(compressionLevel), "-ss", cc, "-t", cl, outputPath};

                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Processing audio file ...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                progressDialog.setProgress(0);
                progressDialog.setMax(100);

                progressDialog.show();
                Log.e("===", "-=&&&&&&==" + bitratel);

                cutLength = bitratel;

                converterTask = new ConversionSubscriber(1);
                converterTask.activityRef = new WeakReference<>(CutAudio.this);
                RxFFmpegInvoke.getInstance()
                        .runCommandRxJava(command).subscribe(converterTask);
            }else {
                // Fallback for any unmatched format: writes .mp3 using libshine.
                outputPath = outputDir + FileTimestamps.fromMillis(System.currentTimeMillis()) + "-audio.mp3";
                String qtype;
                if (quatype.getCheckedRadioButtonId() == vbr.getId()) {
                    qtype = "-q:a";
                    Log.e("Radio gropup", "==VBR");
                } else {
                    qtype = "-b:a";
                    Log.e("Radio gropup", "=CBR=");
                }
                Log.e("q type", "==" + qtype);

                // Unlike the mp3 branch, the value here is always the bitrate string from the
                // array, for both radio choices.
                String quality = this.quality[quality_spinner.getSelectedItemPosition()];
                Log.e("quality", "==" + quality);

                String[] command = {"-y", "-i", file, "-hide_banner", "-map", "0:a", "-map_metadata", "0:g", "-codec:a", "libshine", qtype, quality, "-ss", cc, "-t", cl, outputPath};

                progressDialog = new ProgressDialog(this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Processing audio file ...");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);

                progressDialog.setProgress(0);
                progressDialog.setMax(100);
                progressDialog.show();
                Log.e("===", "-=&&&&&&==" + bitratel);

                cutLength = bitratel;

                converterTask = new ConversionSubscriber(1);
                converterTask.activityRef = new WeakReference<>(CutAudio.this);
                RxFFmpegInvoke.getInstance()
                        .runCommandRxJava(command).subscribe(converterTask);
            }
        } catch (Exception e) {
            // Any exception while building or starting the command is only logged.
            Log.e("==Exception", "=" + e.getMessage());
            e.printStackTrace();
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final void updateFormatButtons(int selected) {
        if (selected == 0) {
            outputFormat = "mp3";
            mp3button.setBackgroundResource(R.drawable.box_bg_form);
            mp3button.setTextColor(getResources().getColor(R.color.white));
            Drawable mp3tick = ContextCompat.getDrawable(this, R.drawable.ic_check);
            mp3button.setCompoundDrawablesWithIntrinsicBounds(null, null, mp3tick, null);
            aacButton.setBackgroundResource(R.drawable.bg_rect_stroke);
            aacButton.setTextColor(getResources().getColor(R.color.black));
            aacButton.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else if (selected == 1) {
            outputFormat = "aac";
            aacButton.setBackgroundResource(R.drawable.box_bg_form_outline);
            aacButton.setTextColor(getResources().getColor(R.color.white));
            Drawable aactick = ContextCompat.getDrawable(this, R.drawable.ic_check);
            aacButton.setCompoundDrawablesWithIntrinsicBounds(null, null, aactick, null);
            mp3button.setBackgroundResource(R.drawable.bg_rect_stroke);
            mp3button.setTextColor(getResources().getColor(R.color.black));
            mp3button.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
    }
    /**
     * Holds the dialog of the most recent export.
     */
    public ProgressDialog progressDialog;
    /**
     * Assigned inside onCreate's try block; every lifecycle method null-checks it.
     */
    public VideoView videoView;

    @Override
    public void onClick(View v) {
        // Views registered with this listener are back, audiocut_btn, mp3_button and aac_button;
        // any other id does nothing.
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;

            case R.id.audiocut_btn:
                // Playback is paused before an export starts.
                if (videoView != null) {
                    videoView.pause();
                }
                try {

                    // The check uses truncated seconds, so start 2000 and end 6999 give 6 - 2 = 4
                    // and are rejected even though they span 4999 ms.
                    int b = (int) (starCutTime / 1000);
                    int a = (int) (endCutTime / 1000);

                    int cll = a - b;

                    // Selections shorter than 5 seconds are rejected
                    if (cll >= 5) {
                        runCutCommand();
                    } else {
                        MediaUtils.showTooShort(this);
                    }
                } catch (Exception exception) {
                }

                break;


            // MP3 shows its settings panel; AAC hides it and keeps the shared controls visible.
            case R.id.mp3_button:
                updateFormatButtons(0);
                mp3settings.setVisibility(View.VISIBLE);
                controls.setVisibility(View.VISIBLE);
                extrasettings.setVisibility(View.GONE);
                break;
            case R.id.aac_button:
                updateFormatButtons(1);
                mp3settings.setVisibility(View.GONE);
                extrasettings.setVisibility(View.GONE);
                controls.setVisibility(View.VISIBLE);
                break;

        }
    }

    @Override
    public final void onBackPressed() {
        // Pauses playback before the default back handling runs.
        if (videoView != null) {
            videoView.pause();
        }
        super.onBackPressed();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground; onResume resumes it.
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.resume();
        }
    }

    @Override
    public final void onDestroy() {

        // The player is released before the superclass teardown.
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
    }

    /**
     * Found in onCreate and set to "10" there.
     */
    public TextView segmentLengthText;


    /**
     * Formats milliseconds as "HH:MM:SS". Hours are not wrapped, so 100 hours or more gives three
     * or more digits, and minutes are taken modulo 60. Example: 3725000 gives hour 1, min 62
     * (shown as 02) and sec 5000 / 1000 = 5, so "01:02:05".
     */
    public static String formatTime(int time) {
        int hour = time / 3600000;
        int min = time / 60000;
        int sec = (time % 60000) / 1000;

        String timeStr = "";
        if (hour < 10) {
            timeStr += "0";
        }
        timeStr += hour + ":";

        if (min % 60 < 10) {
            timeStr += "0";
        }
        timeStr += min % 60 + ":";

        if (sec < 10) {
            timeStr += "0" + sec;
        } else {
            timeStr += sec + "";
        }

        return timeStr;
    }

    /**
     * Path of the most recent export, reassigned at the start of each runCutCommand call.
     */
    public String outputPath;

}
