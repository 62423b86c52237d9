/*
 * Shows one audio file's details and a player for it, and offers delete, share and ad display.
 * onCreate reads the "video_path" intent extra and uses that single path for the name, size,
 * extension, audio bitrate (via MediaExtractor) and duration (via MediaMetadataRetriever), then
 * hands it to the AudioPlayerView. Ads are set up only after the check on consentManager passes,
 * and the static ad loaders take the activity so that their callback objects can reach it. The
 * back button, the system back key and delete each open a dialog, and that dialog's button
 * listeners carry the follow-up action.
 */
package valvidor.videotomp3converter.mediaconverter.mediadirmp3;

import app.dispatch.TaskRunner;

import app.player.AdLoadCallback;
import app.player.AdLoadErrorLogger;
import app.player.DismissClickListener;
import playerui.VideoInfo;
import app.player.VideoPlayerCallbacks;
import app.player.VideoPlayerDialogClickListener;
import app.player.VideoPlayerInitListener;

import util.AppHelper;

import consent.AdLoadChecker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.measurement.R1;

import base.AdHost;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;


import valvidor.videotomp3converter.mediaconverter.R;
import valvidor.videotomp3converter.mediaconverter.player.AudioListObserver;
import valvidor.videotomp3converter.mediaconverter.player.AudioPlayerView;

import files.FileUtils;

public class VideoPlayer extends AdHost implements View.OnClickListener {


    public ImageButton backButton, deleteButton, shareButton;
    public NativeAd nativeAd;

    public InterstitialAd interstitialAd;
    public TextView nameView, sizeView, infoView, durationView;

    public FrameLayout adContainer;

    /**
     * Holds the R1 object created in onCreate. It stays null if its constructor threw, because
     * that exception is swallowed.
     */
    public R1 consentManager;

    public AudioPlayerView playerView;

    public ProgressDialog progressDialog = null;
    /**
     * Path read from the "video_path" extra in onCreate. Every later step, including delete and
     * share, works on this one path.
     */
    public String videoPath;
     public  final  Handler handler=new   Handler  ();

     public final TaskRunner updateTask = new TaskRunner(this, 13);


    /**
     * Registered while the activity is being constructed, which the activity result API requires
     * before the activity is started. Results go to a VideoPlayerCallbacks bound to this activity.
     */
    public final ActivityResultLauncher<IntentSenderRequest> activityLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartIntentSenderForResult(),
                    new VideoPlayerCallbacks
                            ( this)
    );

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_audio_player);
        Log.e("My Created Player", "=My Created Player=");

        // The shared AudioListObserver instance receives this activity's lifecycle events.
        AudioListObserver observer = AudioListObserver.getInstance();
        getLifecycle().addObserver(observer);

        adContainer = findViewById(R.id.adContainer);
        // Kept hidden here, and nothing in onCreate shows it again.
        adContainer.setVisibility(View.GONE);
        // Any exception from creating consentManager or registering with it is dropped, so the
        // screen still opens.
        try {
            consentManager = new R1(this);
            consentManager.a(new VideoPlayerCallbacks
                    (this ));
        } catch (Exception e) {
        }

        TextView share_txt = (TextView) findViewById(R.id.share_id);
        share_txt.setText("Share");

        // Initialize custom controls
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.deleteButton);
        deleteButton.setOnClickListener(this);
        shareButton = findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this);
        // Get video path from intent
        videoPath = getIntent().getStringExtra("video_path");
         Log.e("file==", "==" + videoPath);

        nameView = findViewById(R.id.name_id);
        File file = new File(videoPath);
        nameView.setText(file.getName());
        sizeView = findViewById(R.id.size_id);
        playerView = findViewById(R.id.player);
        playerView.setAudioTarget(Uri.parse(videoPath));
        long size = new File(videoPath).length();
        TextView videoFormat = findViewById(R.id.video_format);
        videoFormat.setText(videoPath);


        infoView = findViewById(R.id.info_id);
        new File(videoPath);
        File f = new File(videoPath);
        // The info line is the formatted size, a " | " separator and then the extension with its
        // dot, such as a size followed by " | .mp3".
        String info = "" + FileUtils.formatSize(new File(videoPath)) + " | ";
        String fileExtension;
        // substring(lastIndexOf(".")) keeps the dot. A name without a dot gives index -1, which
        // makes substring throw, and the catch turns that into an empty extension, the same result
        // as a missing file.
        try {
            if (f.exists()) {
                String name = f.getName();
                fileExtension = name.substring(name.lastIndexOf("."));
            } else {
                fileExtension = "";
            }
        } catch (Exception e) {
            fileExtension = "";
        }
        infoView.setText(info + fileExtension);

        sizeView.setText("" + FileUtils.formatSize(new File(videoPath)));
        durationView = findViewById(R.id.duration_id);
        TextView frequencyView = findViewById(R.id.frequency_id);
        String filePath = videoPath;
        MediaExtractor extractor = new MediaExtractor();
        // Shown when no audio track reports its bitrate
        int audioBitRate = 128000;

        // Every audio track is checked, so when several report a bitrate the last one wins. If
        // setDataSource fails, the error is logged and the default stays.
        try {
            extractor.setDataSource(filePath);

            int trackCount = extractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);

                if (mime.startsWith("audio/")) {
                    if (format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                        audioBitRate = format.getInteger(MediaFormat.KEY_BIT_RATE);
                        Log.e("==audio bit rate", "===" + audioBitRate);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The extractor is released on every path, including the IOException path.
            extractor.release();
        }

        // Integer division drops the remainder: 128000 shows "128 Kb/s" and 192500 shows "192
        // Kb/s".
        frequencyView.setText(new StringBuilder().append(audioBitRate / 1000).append(" Kb/s").toString());

        MediaMetadataRetriever audioInfo1 = new MediaMetadataRetriever();
        // A missing duration key makes Long.parseLong throw. That and any read error are
        // swallowed, so the duration view keeps whatever text the layout gave it.
        try {
            audioInfo1.setDataSource(videoPath);

            String audioDuration1 = audioInfo1.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            audioInfo1.release();
            long duration1 = Long.parseLong(audioDuration1);
            String duration = formatDuration((int) duration1);
            durationView.setText(duration);

        } catch (Exception e) {
        }

        String extension = videoPath.substring(videoPath.lastIndexOf("."));
        ImageView thumbnailView = findViewById(R.id.thumbnail_id);

        // Ads are initialized only when the AdLoadChecker held in consentManager.b says ads can be
        // requested. The listener bound to this activity is called once initialization completes.
        if (((AdLoadChecker) consentManager.b).canRequestAds()) {
            MobileAds.initialize(this, new
                    VideoPlayerInitListener
                            (this, 1));
            // The request configuration is rebuilt from the current one, so only the test device
            // list changes.
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
                    .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build());
        }
    }

    /**
     * Loads an interstitial with a fresh request. The result arrives in an AdLoadCallback bound to
     * the given activity, not as a return value.
     */
    public  static void loadInterstitialAd(final VideoPlayer activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(
                activity,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                adRequest,
                new
                        AdLoadCallback
                                (activity, 0));
    }

    /**
     * Builds a native ad loader that sends its ads to a VideoInfo bound to the activity and its
     * failures to AdLoadErrorLogger. Video inside the ad starts muted.
     */
    public static void loadNativeAd(final VideoPlayer activity) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID");
        builder.forNativeAd(new
                VideoInfo
                        (activity));
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(new AdLoadErrorLogger(1))
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Turns milliseconds into hh:mm:ss. Whole minutes are counted first, their milliseconds are
     * subtracted to leave the seconds, and then minutes are reduced modulo 60. For 3725000 ms:
     * hours 1, minutes 62, remainder 5000 so seconds 5, minutes 2, giving "01:02:05". Hours are
     * not capped, so 36000000 ms gives "10:00:00".
     */
    public static String formatDuration(int duration) {
        String time = "";
        int hours = duration / (60 * 60 * 1000);
        int minutes = (duration / (60 * 1000));

        duration -= minutes * 60 * 1000;
        int seconds = duration / 1000;

        minutes = minutes % 60;

        time = time + (hours < 10 ? "0" + hours : hours) + ":";

        time = time + (minutes < 10 ? "0" : "") + minutes + ":";
        time = time + (seconds < 10 ? "0" + seconds : seconds);
        return time;
    }

    @Override
    public final void onBackPressed() {
        // The player is released before the dialog appears, and super.onBackPressed is not called.
        // Leaving the screen is therefore up to the dialog's listeners, tag 2 for Yes and tag 1
        // for No.
        playerView.release();
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Thanks ?");
        builder.setMessage("If You love our app , please take a  moment to rate it.");
        builder.setPositiveButton("Yes", new VideoPlayerDialogClickListener
                (this, 2));
        builder.setNegativeButton("No", new VideoPlayerDialogClickListener
                (this, 1));
        builder.show();
    }

    @Override
    public void onClick(View v) {
        // Buttons are matched by identity against the fields set in onCreate.
        if (v == backButton) {
            onBackPressed();
        } else if (v == deleteButton) {

            // Deletion is blocked entirely while AppHelper.isFastClick() reports a fast tap.
            if (AppHelper.isFastClick()) {
                return;
            }
            // The confirmation appears only while the file still exists; otherwise the tap does
            // nothing. Its Ok listener is the dialog listener with tag 0.
            if (new File(videoPath).exists()) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure you want to delete this audio permanently ?");
                builder.setPositiveButton("Ok", new VideoPlayerDialogClickListener
                        (this, 0));
                builder.setNegativeButton("Cancel", new
                        DismissClickListener
                                (1));
                builder.show();
            }

        } else if (v == shareButton) {
            // The authority is the package name plus ".provider", which must match a FileProvider
            // declared for this app. This call sits outside the try, so its exceptions are not
            // swallowed.
            Uri videoUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(videoPath));

            try {
                String shareBody = getResources().getString(R.string.app_name)
                        + " App Create Your Audio By - "
                        + "https://play.google.com/store/apps/details?id=" + getPackageName();
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("audio/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                intent.putExtra(Intent.EXTRA_STREAM, videoUri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.Share_Music_file_with)));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onDestroy() {
        // nativeAd is never assigned in this class, so it may still be null here.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

}
