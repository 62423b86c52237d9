/*
 * Lets the user merge several chosen audio files into one MP3. onCreate reads the files from the
 * "extra_result_selection" intent extra, reads each one's duration, and fills selectedFiles, which
 * the list adapter shares. A tap on merge reads every duration again, builds an FFmpeg concat
 * command, shows a progress dialog and runs the command through RxFFmpegInvoke. The run reports to
 * a ConversionSubscriber that holds the activity weakly, with totalSeconds holding the summed
 * length. A banner ad is built by loadBannerAd and follows the activity's resume, pause and
 * destroy.
 */
package valvidor.videotomp3converter.mediaconverter.mergeaudiomp3;

import app.dispatch.TaggedDispatcher;

import app.gallery.ClickDispatcher;

import mediaui.AdLayoutListener;
import mediaui.BackKeyDismissListener;
import mediaui.ConversionSubscriber;
import mediaui.MediaItem;
import mediaui.MediaListAdapter;
import mediaui.SpacedStringList;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.measurement.R1;

import base.AdHost;

import fileutil.FileTimestamps;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import valvidor.videotomp3converter.mediaconverter.R;
import valvidor.videotomp3converter.mediaconverter.filepicker.model.EssFile;
import valvidor.videotomp3converter.mediaconverter.player.AudioListObserver;
import valvidor.videotomp3converter.mediaconverter.player.AudioPlayerView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import app.ads.StoragePaths;

public class MergeAudio extends AdHost implements View.OnClickListener {

    public Button mergeButton;
    public RecyclerView fileList;

   public String outputPath;
    public Intent launchIntent;
    /**
     * Output folder with a trailing slash, so a file name can be appended directly. onCreate
     * creates it if missing and ignores whether mkdirs succeeded.
     */
    public final String outputDir = StoragePaths.MUSIC_MP3_DIR + "/";

    /**
     * Raw list whose elements are MediaItem objects. onClick casts each one back before reading
     * its path.
     */
    public final ArrayList selectedFiles = new ArrayList();

    public final Handler handler = new Handler();
    public LinearLayout adContainer;
    public ProgressDialog progressDialog = null;
    public MediaListAdapter fileAdapter;
    public R1 consentManager;
    public final AtomicBoolean loadingFlag =new AtomicBoolean(false);
    public AudioPlayerView playerView;

     /**
      * Total length of the selected files in whole seconds, set just before the merge command
      * starts. Files of 90500 ms and 30000 ms sum to 120500 ms, stored as 120.
      */
     public int totalSeconds = 0;
    public ConversionSubscriber subscriber;
    /**
     * Null until loadBannerAd runs, which is why the lifecycle hooks check it first.
     */
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
         setContentView(R.layout.app_music_merge);

        AudioListObserver observer = AudioListObserver.getInstance();
        getLifecycle().addObserver(observer);

        this.launchIntent = getIntent();
        File ringtoneFile = new File(this.outputDir);
        if (!ringtoneFile.exists()) {
            ringtoneFile.mkdirs();
        }

        this.adContainer = (LinearLayout) findViewById(R.id.adContainer);
        this.consentManager = new R1(this);
        this.consentManager.a(new TaggedDispatcher
                (this, 1));

        // Layout passes of the ad container are reported to an AdLayoutListener bound to this
        // activity. loadBannerAd needs a laid-out container to read a nonzero width.
        ViewTreeObserver vto = adContainer.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new
                AdLayoutListener
                        (this, 0));
         ImageButton backButton = (ImageButton) findViewById(R.id.ibBack);
        backButton.setOnClickListener(this);
        mergeButton = (Button) findViewById(R.id.btnMerge);
        mergeButton.setSelected(true);

        mergeButton.setOnClickListener(this);

        fileList = (RecyclerView) findViewById(R.id.fileList);

        // The adapter shares this same list object, so filling the list and then notifying the adapter
        // shows the new items.
        this.fileAdapter = new MediaListAdapter
                (this, this.selectedFiles);
        // size() is never negative, so the list is cleared on every create.
        int size = this.selectedFiles.size();
        if (size >= 0) {
             this.selectedFiles.clear();
        }
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false means items are not reversed.
        fileList.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 1, false));
        fileList.setItemAnimator(new DefaultItemAnimator());
        fileList.addItemDecoration(new
                DividerItemDecoration
                        (this, DividerItemDecoration.VERTICAL));
        fileList.setAdapter(this.fileAdapter);

        // One unreadable file or a missing extra aborts the whole loop. Files already added stay,
        // but the adapter is not notified.
        try {

            if (this.launchIntent != null) {
                ArrayList<EssFile> arrayList2 = this.launchIntent.getParcelableArrayListExtra("extra_result_selection");
                // Each entry's path, its name from EssFile.getName and its formatted duration
                // become one MediaItem, in the order the extra lists them.
                for (EssFile fille2 : arrayList2) {
                    String audio_path = fille2.path;
                    Log.e("==File name", "==" + audio_path);

                    MediaMetadataRetriever audioInfo1 = new MediaMetadataRetriever();
                    audioInfo1.setDataSource(audio_path);
                    String audioDuration1 = audioInfo1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                    audioInfo1.release();
                    long duration1 = Long.parseLong(audioDuration1);
                    String duration = formatDuration((int) duration1);
                    String name = fille2.getName();

                    MediaItem musicFilesModel1 = new MediaItem();
                    musicFilesModel1 .title = name;
                    musicFilesModel1 .path = audio_path;
                    musicFilesModel1 .info = duration;
                    this.selectedFiles.add(musicFilesModel1 );
                }
            }
            this.fileAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Builds an adaptive banner sized to the ad container's width in dp and loads it, replacing
     * any view already in the container.
     */
    public final void loadBannerAd() {
        adView = new AdView(this);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adContainer.removeAllViews();
        adContainer.addView(adView);
        int i2 = Build.VERSION.SDK_INT;
        // getCurrentWindowMetrics exists only from API 30, so below that both the metrics and the
        // bounds stay null.
        WindowMetrics currentWindowMetrics = i2 >= 30 ? getWindowManager().getCurrentWindowMetrics() : null;
        Rect bounds = i2 >= 30 ? currentWindowMetrics.getBounds() : null;
        float f = adContainer.getWidth();
        // A zero width means the container has not been laid out yet, so the window width is used
        // instead, or the display width before API 30.
        if (f == 0.0f) {
            f = bounds != null ? bounds.width() : getResources().getDisplayMetrics().widthPixels;
        }
        // Pixels are divided by density to give dp: 1080 px at density 2.75 gives 392 dp, which is
        // the width passed for the adaptive size.
        int densityDpi = (int) (f / getResources().getDisplayMetrics().density);
        Log.e("===", "===" + densityDpi);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize( this, densityDpi);
        adView.setAdSize(adSize);
        Bundle bundle = new Bundle();
        // The "collapsible" extra set to "top" is sent with the request through AdMobAdapter's
        // network extras.
        bundle.putString("collapsible", "top");
        AdRequest builder = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        adView.loadAd(builder);
    }

    /**
     * Same hh:mm:ss conversion as above. 45000 ms gives "00:00:45". 5400000 ms counts 90 whole
     * minutes with nothing left for seconds, and 90 is reduced to 30, giving "01:30:00".
     */
    public static String formatDuration(int duration) {
        String time = "";
        int hours = duration / (60 * 60 * 1000);
        int minutes = (duration / (60 * 1000));

        duration = duration - minutes * 60 * 1000;
        int seconds = duration / 1000;

        minutes = minutes % 60;

        time = time + (hours < 10 ? "0" + hours : hours) + ":";

        time = time + (minutes < 10 ? "0" : "") + minutes + ":";
        time = time + (seconds < 10 ? "0" + seconds : seconds);
        return time;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnMerge:
                ArrayList arrayList = this.selectedFiles;
                // An empty list skips straight to the toast below.
                if (arrayList.size() != 0) {
                    // Each merge gets a new timestamped name in outputDir, ending in "-audio.mp3".
                    this.outputPath = this.outputDir + FileTimestamps.fromMillis
                            (System.currentTimeMillis()) + "-audio.mp3";
                    try {
                        StringBuilder stringBuilder = new StringBuilder();
                        SpacedStringList command = new SpacedStringList();
                        // -y lets FFmpeg overwrite an existing output file without asking.
                        command.add("-y");
                        int sum = 0;


                        // For two files the arguments become -y -i A -i B -filter_complex
                        // [0:0][1:0]concat=n=2:v=0:a=1[out] -map [out] output. [i:0] takes the
                        // first stream of input i, and the concat tail is appended only after the
                        // last input.
                        for (int i = 0; i < arrayList.size(); i++) {
                            // A file whose duration cannot be read throws here, which jumps to the
                            // catch before the dialog is shown or the command runs.
                            MediaMetadataRetriever audioInfo1 = new MediaMetadataRetriever();
                            audioInfo1.setDataSource(((MediaItem) arrayList.get(i)).path);
                            String audioDuration1 = audioInfo1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            audioInfo1.release();
                            long duration1 = Long.parseLong(audioDuration1);

                            command.add("-i");
                            command.add(((MediaItem) arrayList.get(i)).path);
                            Log.e("==File duration==", "==" + duration1);
                            sum = sum + (int) duration1;

                            stringBuilder.append("[" + i + ":0]");
                            if (i == arrayList.size() - 1) {
                                // v=0:a=1 asks concat for no video and one audio stream, labelled
                                // [out] so that -map can select it.
                                stringBuilder.append("concat=n=" + arrayList.size() + ":v=0:a=1[out]");
                            }
                        }
                        Log.e("==duration", "==" + sum);
                        command.add("-filter_complex");
                        command.add(stringBuilder.toString());
                        command.add("-map");
                        command.add("[out]");
                        command.add(outputPath);
                        String[] stringArray = (String[]) command.toArray(new String[command.size()]);
                        for (int i = 0; i < stringArray.length; i++) {
                            Log.e("==", "=" + i + "==" + stringArray[i]);
                        }

                        // The dialog cannot be cancelled by the user, uses the horizontal style
                        // (1) and counts from 0 to 100.
                        this.progressDialog = new ProgressDialog( this);
                        this.progressDialog.setCancelable(false);
                        this.progressDialog.setMessage("Processing Merge audio files ...");
                        this.progressDialog.setProgressStyle(1);
                        this.progressDialog.setProgress(0);
                        this.progressDialog.setMax(100);
                        this.progressDialog.show();
                        // Set before subscribing, so the value is in place before the command's
                        // events are delivered.
                        totalSeconds = (int) (sum / 1000);

                        subscriber = new ConversionSubscriber(0);
                        // The weak reference lets the activity be collected if it is destroyed
                        // while FFmpeg is still running.
                        subscriber.activityRef = new WeakReference<>(this);
                        // onClick returns right after subscribing, and the subscriber receives the
                        // command's events.
                        RxFFmpegInvoke.getInstance().runCommandRxJava(stringArray).subscribe(subscriber);
                        return;
                    } catch (Exception e) {
                        Log.e("==Exception", "=" + e.getMessage());
                        e.printStackTrace();
                        return;
                    }
                }
                Toast.makeText(getApplicationContext(), "Please select files....", Toast.LENGTH_LONG).show();
                return;
            case R.id.ibBack:
                onBackPressed();
                return;
            default:
                return;
        }
    }

    /**
     * Opens a dialog that plays the file at str and shows str2 as its title. The dialog's
     * AudioPlayerView replaces mergeAudio.playerView, so the activity refers to the player of the
     * latest preview.
     */
    public static void showPreviewDialog(MergeAudio mergeAudio, String str, String str2) {
        Dialog dialog = new Dialog(mergeAudio, R.style.ESSPlayDialog);
        View dialogView = LayoutInflater.from(mergeAudio).inflate(R.layout.player_view_fullscreen, null);
        dialog.setContentView(dialogView);
        mergeAudio.playerView = (AudioPlayerView) dialogView.findViewById(R.id.player);
        mergeAudio.playerView.setAudioTarget(Uri.parse(str));
        TextView textView = (TextView) dialogView.findViewById(R.id.name_id);
        textView.setText(str2);
        ((ImageView) dialogView.findViewById(R.id.ivClose)).setOnClickListener(new
                ClickDispatcher
                        (mergeAudio, 1, dialog));
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) dialogView.getLayoutParams();
        // Width is the screen width less 16 dp (unit 1 is dip). At 1080 px and density 2.75 that
        // is 1080 - 44 = 1036 px, and the 8 dp bottom margin becomes 22 px.
        layoutParams.width = mergeAudio.getResources().getDisplayMetrics().widthPixels - ((int) TypedValue.applyDimension(1, 16.0f, mergeAudio.getResources().getDisplayMetrics()));
        layoutParams.bottomMargin = (int) TypedValue.applyDimension(1, 8.0f, mergeAudio.getResources().getDisplayMetrics());
        dialogView.setLayoutParams(layoutParams);
        // Outside touches don't close the dialog, and gravity 80 is Gravity.BOTTOM.
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setGravity(80);
        dialog.getWindow().setWindowAnimations(R.style.dialog_animation);
        dialog.show();
        // The key listener is attached after show and is bound to both the activity and this
        // dialog.
        dialog.setOnKeyListener(new
                BackKeyDismissListener
                        (mergeAudio, dialog));
    }
    /**
     * The banner is resumed before the activity's own onResume and, below, paused before its
     * onPause.
     */
    @Override public final void onResume() {
        if (this.adView != null) {
            this.adView.resume();
        }
        super.onResume();
    }

    @Override public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * The banner is destroyed before the activity's own teardown.
     */
    @Override public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
         super.onDestroy();
    }

}
