/*
 * Activity that previews a video, lets the user choose a time range and output format, and runs an
 * FFmpeg command extracting and encoding that range's audio. onCreate reads the path from the
 * intent and its duration, wires the buttons, bitrate spinner and range view, and starts looping
 * playback. Range callbacks store startCutTime and endCutTime in milliseconds and update the
 * labels and player position. The cut button checks the length and calls cutingMediaFIle, which
 * builds arguments from fileFormat, the VBR/CBR choice, the spinner and compLevel, shows a
 * progress dialog and passes the command to RxFFmpeg with a ConversionSubscriber.
 */
package valvidor.videotomp3converter.mediaconverter.cutaudiomedia;

import mediautil.MediaUtils;

import mediaui.ConversionSubscriber;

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
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import util.AppHelper;

import app.ads.StoragePaths;

import app.videocontrol.SeekProgressComponent;
import app.videocontrol.TrimSeekListener;

import base.AdHost;

import fileutil.FileTimestamps;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.lang.ref.WeakReference;

import player.PlayerController;

import androidx.core.content.ContextCompat;

import media.MediaFileInfo;
import media.RangeChangeListener;

import valvidor.videotomp3converter.mediaconverter.R;

import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;

public class CutMP3Vid extends AdHost
        implements View.OnClickListener, RangeChangeListener, AdapterView.OnItemSelectedListener {

    // 格式化时间，将毫秒转换为 00:00:00 格式
    public static String formatTime(int i) {
        String hourPart;
        String minutePrefix;
        String minutePart;
        int hours = i / 3600000; // 小时
        int minutes = i / 60000;   // 分钟
        int seconds = (i - (minutes * 60000)) / 1000; // 秒
        if (hours < 10) {
            hourPart = "0" + hours; // 小时补零
        } else {
            hourPart = String.valueOf(hours);
        }
        if (minutes % 60 < 10) {
            minutePrefix = hourPart + ":0"; // 分钟补零
        } else {
            minutePrefix = hourPart + ":";
        }
        minutePart = minutePrefix + (minutes % 60); // 分钟取余
        if (seconds < 10) {
            return minutePart + ":0" + seconds; // 秒补零
        }
        return minutePart + ":" + seconds;
    }
    /**
     * Bitrate strings indexed by the spinner position; index 9, the spinner's default, is 320k.
     */
    public final String[] qualityLabels = new String[]{"32k", "48k", "64k", "80k", "96k", "128k", "192k", "224k", "256k", "320k"};
    public final Handler mHandler = new Handler();
    /**
     * Ends with a slash so file names are appended directly; onCreate creates the folder if it is
     * absent.
     */
    public final String cutFileLocation = StoragePaths.MUSIC_MP3_DIR + "/"; // 输出文件夹
    public LinearLayout customBitrateScrollView;
    public LinearLayout flacScrollView;
    public LinearLayout processBarHeader;
    public String outputMediaPaths; // 输出文件路径
    public AppCompatButton mpThreeQuality;
    public SeekBar mSeekBar;
    public RadioGroup mRadioGroup;
    public RadioButton mRadioVBR;
    public TextView mTextView;
    public String fileFormat;
    public Spinner mSpinners;
    public ProgressDialog mProgressDialog;

    public AppCompatButton cutButton;

    public int progress = 0;
    public MediaFileInfo media_info;
    public DurView durView;

    public TextView durationTextView;
    public VideoView videoView;
    public TextView startTime;
    public TextView endTime;
    /**
     * Range bounds in milliseconds, set from the range view and initialised in onCreate to the
     * whole clip, so a cut works before the slider is moved.
     */
    public int startCutTime;
    public int endCutTime;

    public ConversionSubscriber conversionTask;
    public String videoUrl;
    /**
     * Used as -compression_level for FLAC and Opus and as -q:a for Vorbis; starts at 10, matching
     * the label text set in onCreate.
     */
    public int compLevel = 10;

    // 截取音频的核心逻辑：使用FFmpeg处理
    public final void cutingMediaFIle() {
        // The first log prints this path; each format branch below rebuilds it with a fresh
        // timestamp and the extension for that format.
        outputMediaPaths = cutFileLocation + FileTimestamps.fromMillis(System.currentTimeMillis()) + "-audio.mp3";
        Log.e("==videoPath=", "===" + videoUrl);
        Log.e("=outputpath==", "===" + outputMediaPaths);
        Log.e("==startCutTime=", "===" + startCutTime);
        Log.e("==file format=", "===" + fileFormat);

        try {
            // 格式化时间（将毫秒转换为秒）
            String formattedStartTime = String.valueOf(startCutTime / 1000);
            int cutLength = (endCutTime / 1000) - (startCutTime / 1000);
            String formattedDuration = String.valueOf(cutLength);

            int durationValue = Integer.parseInt(formattedDuration);

            String[] cutCommand;
            // 根据目标格式和质量选择对应的 FFmpeg 命令参数
            if (fileFormat.equalsIgnoreCase("mp3")) { // 输出为 MP3 格式
                String selectedQuality;
                String encodingMethod;
                outputMediaPaths = cutFileLocation + FileTimestamps.fromMillis(System.currentTimeMillis()) + "-audio.mp3";

                // 选择 VBR 或 CBR 编码方式
                if (mRadioGroup.getCheckedRadioButtonId() == (mRadioVBR.getId())) {
                    Log.e("Radio gropup", "==VBR");
                    encodingMethod = "-q:a"; // VBR 参数
                } else {
                    Log.e("Radio gropup", "=CBR=");
                    encodingMethod = "-b:a"; // CBR 参数
                }
                Log.e("q type", "==" + encodingMethod);

                // 选择比特率
                int spinnerPos = mSpinners.getSelectedItemPosition();
                // The spinner position indexes this fixed array, so the spinner's resource must
                // not list more than its 10 entries. An index past the end is caught below, and
                // then no dialog is shown and no command runs. VBR takes LAME's level, 9 (smallest)
                // to 0 (best), so the top bitrate gives 0.
                selectedQuality = encodingMethod.equals("-q:a") ? String.valueOf(9 - spinnerPos) : qualityLabels[spinnerPos];
                Log.e("quality", "==" + selectedQuality);

                // FFmpeg 命令：提取音频并转码为 MP3
                cutCommand = new String[]{
                        "-y", // 覆盖输出文件
                        "-i", videoUrl, // 输入文件
                        "-hide_banner", // 隐藏 FFmpeg 横幅
                        "-map", "0:a", // 仅处理音频流
                        "-map_metadata", "0:g", // 保留元数据
                        "-codec:a", "libmp3lame", // 使用 MP3 编码器
                        encodingMethod, selectedQuality, // 编码参数和比特率
                        "-ss", formattedStartTime, // 起始时间
                        "-t", formattedDuration, // 持续时间
                        outputMediaPaths // 输出文件路径
                };

            } else if (fileFormat.equalsIgnoreCase("aac")) { // 输出为 .aac 文件
                outputMediaPaths = cutFileLocation + FileTimestamps.fromMillis(System.currentTimeMillis()) + "-audio.aac";
                // Indexes qualityLabels by spinner position like the MP3 CBR path; an index past
                // the array ends in the outer catch before the dialog appears.
                String selectedQuality = qualityLabels[mSpinners.getSelectedItemPosition()];

                // FFmpeg 命令：提取音频，以 AAC 编码、ADTS 封装输出
                cutCommand = new String[]{
                        "-y",
                        "-i", videoUrl,
                        "-hide_banner",
                        "-map", "0:a",
                        "-map_metadata", "0:g",
                        "-codec:a", "aac",
                        "-strict", "experimental",
                        "-ss", formattedStartTime,
                        "-t", formattedDuration,
                        "-vn", "-ar", "44100", "-ac", "2", "-ab", selectedQuality, "-f", "adts",
                        outputMediaPaths
                };

            } else if (fileFormat.equalsIgnoreCase("flac")) { // 输出为 FLAC 格式
                outputMediaPaths = cutFileLocation + FileTimestamps.fromMillis(System.currentTimeMillis()) + "-audio.flac";
                Log.e("==flac level", "==" + compLevel);

                // FFmpeg 命令：提取音频并转码为 FLAC
                cutCommand = new String[]{
                        "-y",
                        "-i", videoUrl,
                        "-hide_banner",
                        "-map", "0:a",
                        "-map_metadata", "0:g",
                        "-codec:a", "flac", "-compression_level", String.valueOf(compLevel),
                        "-ss", formattedStartTime, "-t", formattedDuration,
                        outputMediaPaths
                };

            } else if (fileFormat.equalsIgnoreCase("opus")) { // 输出为 OPUS 格式
                outputMediaPaths = cutFileLocation + FileTimestamps.fromMillis(System.currentTimeMillis()) + "-audio.opus";
                Log.e("==opus level", "==" + compLevel);

                // FFmpeg 命令：提取音频并转码为 OPUS
                cutCommand = new String[]{
                        "-y",
                        "-i", videoUrl,
                        "-hide_banner",
                        "-map", "0:a",
                        "-map_metadata", "0:g",
                        "-codec:a", "libopus", "-compression_level", String.valueOf(compLevel),
                        "-ss", formattedStartTime, "-t", formattedDuration,
                        outputMediaPaths
                };

            } else if (fileFormat.equalsIgnoreCase("ogg")) { // 输出为 OGG 格式
                outputMediaPaths = cutFileLocation + FileTimestamps.fromMillis(System.currentTimeMillis()) + "-audio.ogg";
                Log.e("==ogg level", "==" + compLevel);

                // FFmpeg 命令：提取音频并转码为 OGG
                cutCommand = new String[]{
                        "-y",
                        "-i", videoUrl,
                        "-hide_banner",
                        "-map", "0:a",
                        "-map_metadata", "0:g",
                        "-codec:a", "libvorbis", "-q:a", String.valueOf(compLevel),
                        "-ss", formattedStartTime, "-t", formattedDuration,
                        outputMediaPaths
                };

            } else { // 默认输出为 MP3 格式
                // Any format string not matched above lands here and encodes MP3 with libshine;
                // unlike the mp3 branch, the VBR path here still passes a bitrate string from
                // qualityLabels.
                outputMediaPaths = cutFileLocation + FileTimestamps.fromMillis(System.currentTimeMillis()) + "-audio.mp3";
                String selectedQuality;
                String encodingMethod;
                if (mRadioGroup.getCheckedRadioButtonId() == (mRadioVBR.getId())) {
                    Log.e("Radio gropup", "==VBR");
                    encodingMethod = "-q:a";
                } else {
                    Log.e("Radio gropup", "=CBR=");
                    encodingMethod = "-b:a";
                }
                Log.e("q type", "==" + encodingMethod);
                selectedQuality = qualityLabels[mSpinners.getSelectedItemPosition()];
                Log.e("quality", "==" + selectedQuality);

                // FFmpeg 命令：提取音频并转码为 MP3
                cutCommand = new String[]{
                        "-y",
                        "-i", videoUrl,
                        "-hide_banner",
                        "-map", "0:a",
                        "-map_metadata", "0:g",
                        "-codec:a", "libshine",
                        encodingMethod, selectedQuality,
                        "-ss", formattedStartTime, "-t", formattedDuration,
                        outputMediaPaths
                };
            }

            // 初始化进度条
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setCancelable(false);
            mProgressDialog.setMessage("Processing audio file ...");
            mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            mProgressDialog.setProgress(0);
            mProgressDialog.setMax(100);
            mProgressDialog.show();

            Log.e("===", "-=&&&&&&==" + cutLength);

            // 记录截取时长（秒）
            progress = cutLength;

            // 创建接收 FFmpeg 执行结果的订阅者
            conversionTask = new ConversionSubscriber(2);
            // A weak reference, so the running command does not keep this activity reachable after
            // it is destroyed.
            conversionTask.activityRef = new WeakReference<>(this);

            // 异步执行 FFmpeg 命令，回调进度给 conversionTask
            RxFFmpegInvoke.getInstance().runCommandRxJava(cutCommand).subscribe(conversionTask);
        } catch (Exception e) {
            // 捕获异常并打印日志
            Log.e("==Exception", "=" + e.getMessage());
            e.printStackTrace();
        }
    }

    // 选择输出格式（MP3 或 AAC）
    public final void selectFilteType(int i) {
        // Only 0 and 1 are handled; other values change neither fileFormat nor the buttons. Each
        // case styles the chosen button as selected, with a check drawable on its right, and
        // resets the other.
        if (i == 0) {
            // 切换 MP3 格式时的 UI 样式和逻辑
            fileFormat = "mp3";
            mpThreeQuality.setBackgroundResource(R.drawable.eighty);
            mpThreeQuality.setTextColor(getResources().getColor(R.color.white));
            mpThreeQuality.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(this, R.drawable.background_select), (Drawable) null);

            // 重置 AAC 按钮的样式
            aacButton.setBackgroundResource(R.drawable.eightynine);
            aacButton.setTextColor(getResources().getColor(R.color.color_txt_light_black));
            aacButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
        } else if (i == 1) {
            // 切换 AAC 格式时的 UI 样式和逻辑
            fileFormat = "aac";
            aacButton.setBackgroundResource(R.drawable.right_eighty);
            aacButton.setTextColor(getResources().getColor(R.color.white));
            aacButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, ContextCompat.getDrawable(this, R.drawable.background_select), (Drawable) null);

            // 重置 MP3 按钮的样式
            mpThreeQuality.setBackgroundResource(R.drawable.eightynines);
            mpThreeQuality.setTextColor(getResources().getColor(R.color.color_txt_light_black));
            mpThreeQuality.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
        }
    }

    public AppCompatButton aacButton;

    @Override
    public final void onPreviewLineMove(int position) {
        AppHelper.logValue(position, "==2==", "2");
    }

    @Override
    public final void onRangeChanged(int start, int end) {
        try {
            // start and end are used as milliseconds: they feed formatTime and the player's
            // seekTo. Example: 15000 and 75000 show 00:00:15, 00:01:15 and a duration of 00:01:00.
            startCutTime = start; // 记录开始时间
            endCutTime = end; // 记录结束时间
            startTime.setText(formatTime(start)); // 更新开始时间显示
            endTime.setText(formatTime(end)); // 更新结束时间显示
            durationTextView.setText("Duration : " + formatTime(end - start)); // 计算并显示持续时间
            // If a view is still null, for example when video setup failed in onCreate, the
            // exception is swallowed and the remaining steps are skipped.
            videoView.seekTo(start); // 将视频定位到开始时间
        } catch (Exception unused) {
        }
    }

    @Override
    public final void onBackPressed() {
        BaseVideoView videoView = this.videoView;
        if (videoView != null) {
            videoView.pause(); // 返回时暂停播放
        }
        // Pauses first so playback stops before the activity finishes.
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_aac_cut:
                // 选择 AAC 格式时隐藏无关选项
                selectFilteType(1);
                // AAC hides the bitrate block and shows the level block; MP3 shows both.
                customBitrateScrollView.setVisibility(View.GONE);
                processBarHeader.setVisibility(View.GONE);
                flacScrollView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_back:
                onBackPressed(); // 点击返回按钮
                return;
            case R.id.btn_mp3_cut:
                // 选择 MP3 格式时显示比特率和 FLAC 选项
                selectFilteType(0);
                customBitrateScrollView.setVisibility(View.VISIBLE);
                flacScrollView.setVisibility(View.VISIBLE);
                processBarHeader.setVisibility(View.GONE);
                break;
            case R.id.cut_btn:
                // 切割按钮点击事件逻辑
                BaseVideoView videoView = this.videoView;
                if (videoView != null) {
                    videoView.pause(); // 切割前暂停播放
                }
                try {
                    // The five-second minimum is checked on whole seconds, matching the arguments
                    // built later. Example: 3900 to 8100 ms gives 3 and 8, a length of 5, so a
                    // 4.2-second range passes.
                    int startCut = startCutTime / 1000; // 开始时间（秒）
                    int duration = (endCutTime / 1000) - startCut; // 持续时间（秒）
                    if (duration >= 5) { // 确保切割时间足够
                        cutingMediaFIle(); // 调用切割方法
                    } else {
                        MediaUtils.showTooShort(this); // 提示时间过短
                    }
                } catch (Exception unused) {
                }
                return;
            default:
                break;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.cutaudio); // 设置布局文件

        // 创建输出文件夹
        File file = new File(cutFileLocation);
        // mkdirs also creates any missing parent folders.
        if (!file.exists()) file.mkdirs();

        // 获取传递的视频路径
        videoUrl = getIntent().getStringExtra("path");

        // 从视频元数据读取时长
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        // A null or unreadable path throws here, before any view is set up.
        mediaMetadataRetriever.setDataSource(videoUrl);
        // Key 9 is the duration key, returned as a string of milliseconds; Long.parseLong throws
        // if the key is absent.
        long durationMs = Long.parseLong(mediaMetadataRetriever.extractMetadata(9)); // 视频时长（毫秒）
        try {
            mediaMetadataRetriever.release();
        } catch (Exception e) {
        }


        Log.e("file==", "==" + videoUrl);
        // Screen metrics are read only for the log line below.
        Display defaultDisplay = ((WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        Log.e("height==", "==" + displayMetrics.heightPixels);

        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);

        // 设置切割按钮
        cutButton = (AppCompatButton) findViewById(R.id.cut_btn);
        cutButton.setSelected(true);
        cutButton.setOnClickListener(this);

        // 设置时长显示
        durationTextView = (TextView) findViewById(R.id.txt_duration);
        durationTextView.setSelected(true);

        // 设置 VBR/CBR 选择
        mRadioGroup = (RadioGroup) findViewById(R.id.rgroup_af_bitrate_type);
        mRadioVBR = (RadioButton) findViewById(R.id.rbtn_af_bitrate_vbr);
        RadioButton mRadioCBR = (RadioButton) findViewById(R.id.rbtn_af_bitrate_cbr);

        // 设置比特率选择
        mSpinners = (Spinner) findViewById(R.id.spinner_af_cbr);
        // Selection changes are not stored; cutingMediaFIle reads the position when the cut runs.
        mSpinners.setOnItemSelectedListener(this);
        ArrayAdapter<CharSequence> bitrateAdapter = ArrayAdapter.createFromResource(this, R.array.bit_rate_cbr, R.layout.spinner);
        bitrateAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        mSpinners.setAdapter(bitrateAdapter);
        // Index 9 gives 320k for CBR and level 0, the best, for VBR in the mp3 branch.
        mSpinners.setSelection(9); // 默认选择第 10 项

        // 设置 MP3/AAC 选择
        mpThreeQuality = (AppCompatButton) findViewById(R.id.btn_mp3_cut);
        mpThreeQuality.setOnClickListener(this);
        aacButton = (AppCompatButton) findViewById(R.id.btn_aac_cut);
        aacButton.setOnClickListener(this);

        // Must run after both format buttons are found, since it styles each of them.
        selectFilteType(0); // 默认选择 MP3
        fileFormat = "mp3";

        customBitrateScrollView = (LinearLayout) findViewById(R.id.scrollview_af_bitrate_cbr);
        flacScrollView = (LinearLayout) findViewById(R.id.scrollview_af_vorbis_opus);

        processBarHeader = (LinearLayout) findViewById(R.id.lyt_process);
        processBarHeader.setVisibility(View.GONE); // 默认隐藏进度区域

        // 设置进度条
        mSeekBar = (SeekBar) findViewById(R.id.seekbar);
        TextView startLevelLabel = (TextView) findViewById(R.id.start_flac_vorbis_opus);
        TextView endLevelLabel = (TextView) findViewById(R.id.end_flac_vorbis_opus);
        mTextView = (TextView) findViewById(R.id.txt_progress_flac_vorbis_opus);
        mTextView.setText("10");


        String actionBarLog = "==" + 0;
        Log.e("actionBarHeight==", actionBarLog);
        AppHelper.logAppended(new StringBuilder("=="), durationMs, "duration==");


        startTime = (TextView) findViewById(R.id.txt_start);
        CutMP3Vid.this.endTime = (TextView) findViewById(R.id.txt_end);

        try {
            startCutTime = 0;
            // durationMs is cast to int, so endCutTime is in milliseconds like the values from the
            // range view.
            endCutTime = (int) durationMs;
            startTime.setText(formatTime(0));
            CutMP3Vid.this.endTime.setText(formatTime((int) durationMs));
            durationTextView.setText("Duration : " + formatTime((int) durationMs));
        } catch (Exception e) {
        }

        try {
            // Everything in this block shares one catch, so a failure stops the rest of the setup;
            // for example the range view never gets media info if the player throws first.
            videoView = (VideoView) findViewById(R.id.videoView);
            media_info = MediaUtils.load(videoUrl);
            durView = (DurView) findViewById(R.id.waveformSeekBar);
            durView.setRangeChangeListener(this);

            File videoFile = new File(videoUrl);
            String name = videoFile.getName();
            PlayerController video_controller = new PlayerController(this);
            video_controller.setTitle(name);
            videoView.setVideoController(video_controller);
            videoView.setUrl(videoUrl);
            // Looping keeps the preview playing while the user adjusts the range.
            videoView.setLooping(true);
            videoView.start();
            durView.setMediaFileInfo(media_info);
            video_controller.addControlComponent(new SeekProgressComponent(this, 2));
        } catch (Exception e) {
        }

        try {
            mSeekBar.setOnSeekBarChangeListener(new TrimSeekListener(this, 1));
        } catch (Exception e) {
        }

    }

    @Override
    public final void onDestroy() {
        BaseVideoView videoView = this.videoView;
        if (videoView != null) {
            // Releases rather than pauses since the activity is going away; onPause and onResume
            // only pause and resume playback.
            videoView.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        BaseVideoView videoView = this.videoView;
        if (videoView != null) videoView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        BaseVideoView videoView = this.videoView;
        if (videoView != null) videoView.resume();
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // 选择比特率时的回调
    }

    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
        // 未选择比特率时的回调
    }
}
