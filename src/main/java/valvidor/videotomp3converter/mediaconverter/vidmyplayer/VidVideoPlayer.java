/*
 * Plays a single local video given by the "video_path" intent extra, labels it with path, size,
 * resolution, duration and extension, and offers back, share and delete actions. onCreate sets up
 * the views and a PlayerController named after the file, runs the consent step, initializes the
 * Mobile Ads SDK when ads may be requested, reads metadata and then starts the VideoView. Clicks
 * on the three buttons share one onClick that compares the view with each button field. Two static
 * methods request an interstitial and a native ad for a given instance, and the results go to
 * callback objects instead of return values.
 */
package valvidor.videotomp3converter.mediaconverter.vidmyplayer;

import consent.AdLoadChecker;

import player.PlayerController;

import androidx.appcompat.app.AlertDialog;

import util.AppHelper;

import base.AdHost;

import media.PlayerFactoryResolver;

import app.player.AdLoadCallback;
import app.player.AdLoadErrorLogger;
import app.player.DismissClickListener;

import app.dispatch.TaskRunner;

import video.MobileAdsInitCallback;
import video.NativeAdLoadedCallback;
import app.vidplayer.VidVideoDeleteRequest;
import video.VideoPlayerCallback;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.measurement.R1;

import java.io.File;
import java.util.Arrays;

import valvidor.videotomp3converter.mediaconverter.R;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class VidVideoPlayer extends AdHost implements View.OnClickListener {
    public static final int DEFAULT_CODE;
    public VideoView videoView;
    public ImageButton backButton, shareButton, deleteButton;
    public String videoPath;
    public ProgressDialog progressDialog = null;
    public FrameLayout adContainer;
    /**
     * Keeps a loaded native ad for onDestroy to destroy; null until assigned.
     */
    public NativeAd nativeAd;
    public R1 consentManager;

    /**
     * Holds an interstitial for later display; loadInterstitialAd only starts the request.
     */
    public InterstitialAd interstitialAd;
    public TextView savedPathText, infoText, sizeText;

    /**
     * Created without a Looper argument, so it posts to the thread that built the activity, the
     * main thread.
     */
    public final Handler handler = new Handler();
    public final TaskRunner updateTask = new TaskRunner(this, 28);
    /**
     * Registered while the activity is being constructed, before it starts, which
     * registerForActivityResult requires; results of the launched IntentSender reach
     * VideoPlayerCallback.
     */
    public final ActivityResultLauncher<IntentSenderRequest> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                    new VideoPlayerCallback(this)
            );

    static {
        DEFAULT_CODE = 0;
    }

    /**
     * Starts an asynchronous interstitial load for the given activity; the outcome reaches
     * AdLoadCallback with code 1, and the method returns before the load finishes.
     */
    public static void loadInterstitialAd(VidVideoPlayer activity) {
        InterstitialAd.load(
                activity,
                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                new AdRequest.Builder().build(),
                new AdLoadCallback(activity ,1)
        );
    }
    /**
     * Requests a native ad whose video assets begin muted; a loaded ad goes to
     * NativeAdLoadedCallback and a failed load to AdLoadErrorLogger with code 5.
     */
    public static void loadNativeAd(VidVideoPlayer activity) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID");

        builder.forNativeAd(new NativeAdLoadedCallback(activity));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(
                new AdLoadErrorLogger(
                        5
                )
        ).build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        } else if (v == deleteButton) {
            if (videoView != null) {
                videoView.pause();
            }

            // While AppHelper.isFastClick() reports a fast tap, the tap stops here with the video paused.
            if (AppHelper.isFastClick()) return;

            File file = new File(videoPath);
            // A file that no longer exists opens no dialog, so the tap ends with the video only
            // paused.
            if (file.exists()) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage("Are you sure you want to delete this video permanently ?");

                // Confirming passes this activity and code 0 to VidVideoDeleteRequest; the rate
                // dialog uses the same type with codes 2 and 1.
                dialog.setPositiveButton("Ok",new VidVideoDeleteRequest(this,0));
                dialog.setNegativeButton("Cancel",new DismissClickListener(4));

                //show our custom alert
                dialog.show();
            }
        } else if (v == shareButton) {
            // The authority is the package name plus ".provider"; the call works only when that
            // matches a FileProvider declared for the app that exposes this file's path.
            Uri photoURI = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(videoPath));
            try {
                String shareMsg = getResources().getString(R.string.app_name)
                        + " App Create Your Video By - " + "https://play.google.com/store/apps/details?id="
                        + getPackageName();
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("video/*");
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareMsg);
                sharingIntent.putExtra(Intent.EXTRA_STREAM, photoURI);
                sharingIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // Without this grant the receiving app could not open the content URI passed in
                // EXTRA_STREAM.
                sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_with)));
            } catch (Exception e) {
            }
        }
    }
    @Override
    public final void onBackPressed() {
        if (videoView != null) {
            videoView.pause();
        }
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        //set the title and message
        dialog.setTitle("Thanks ?");
        dialog.setMessage("If You love our app , please take a  moment to rate it.");

        dialog.setPositiveButton("Yes", new VidVideoDeleteRequest(this, 2));
        dialog.setNegativeButton("No", new VidVideoDeleteRequest(this, 1));

        //show our custom alert
        dialog.show();


    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        Log.e("My Created Player", "=My Created Player=");

        adContainer = findViewById(R.id.adContainer);
        adContainer.setVisibility(View.GONE);
        videoView = findViewById(R.id.videoview);

        TextView header_title = findViewById(R.id.header_title);
        header_title.setText("Share");


        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(this);

        deleteButton = findViewById(R.id.cutonly1);
        deleteButton.setOnClickListener(this);
        savedPathText = findViewById(R.id.savedPath);
        shareButton = findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this);

        Intent intent = getIntent();
        // The screen needs this extra: with it absent, new File(videoPath) a few lines below
        // throws NullPointerException and onCreate ends there.
        videoPath = intent.getStringExtra("video_path");
        Log.e("file==", "==" + videoPath);
        savedPathText.setText("Saved to: " + videoPath);
        File file = new File(videoPath);
        String fileName = file.getName();
        PlayerController controller = new PlayerController(this);
        controller.setTitle(fileName);
        videoView.setVideoController(controller);
        File file3 = new File(videoPath);
        long length = file3.length();
        TextView filepath = findViewById(R.id.filepath);
        filepath.setText(videoPath);
        sizeText = findViewById(R.id.sizetext);
        File videoFile = new File(videoPath);
        try {
            consentManager = new R1(VidVideoPlayer.this);
            consentManager.a(new VideoPlayerCallback(this));
        } catch (Exception e) {
        }
        // Ads are initialized only when consent allows requesting them
        if (((AdLoadChecker) consentManager.b).canRequestAds()) {
            // The SDK starts asynchronously and calls MobileAdsInitCallback with code 1 when done;
            // the test-device configuration set next affects requests made afterwards.
            MobileAds.initialize(VidVideoPlayer.this, new MobileAdsInitCallback(this, 1));
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
                    .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build());
        }

        infoText = findViewById(R.id.infotext);
        File file2 = new File(videoPath);
        try {
            // One retriever session reads duration, width and height; it is released before any
            // string is parsed.
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String widthText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            retriever.release();
            // A key the file lacks comes back as null, so parsing throws and neither sizeText nor
            // infoText is filled.
            long duration = Long.parseLong(time);
            Integer width = Integer.valueOf(widthText);
            Integer height = Integer.valueOf(heightText);
            String durationText = formatDuration((int) duration);
            // Example: a 2,500,000,000-byte 1280x720 file shows "2.5 GB | 1280x720"; this label is
            // written before the extension step, so a failure there leaves it in place.
            sizeText.setText(formatFileSize(videoFile.length()) + " | " + width + "x" + height);

            String str = "";
            try {
                if (file2.exists()) {
                    String path = file2.getName();
                    // The extension includes its dot, so "movie.mkv" yields ".mkv"; a name with no
                    // dot makes substring(-1) throw, and str stays empty.
                    str = path.substring(path.lastIndexOf("."));
                }
            } catch (Exception e) {
            }
            infoText.setText(durationText + " | " + str);
        } catch (Exception e) {
        }


        try {
            // The player is released before the URL is set, so start() runs on a freshly reset
            // player.
            videoView.release();

            if (PlayerFactoryResolver.resolve(videoView) instanceof ExoMediaPlayerFactory) {
                videoView.setUrl(videoPath);


            } else {

                videoView.setUrl(videoPath);

            }

            videoView.start();
        } catch (Exception exception) {
        }


    }

    /**
     * Turns milliseconds into zero-padded HH:MM:SS. Example: 59,999 gives 0 hours, 0 minutes and
     * 59 seconds, "00:00:59"; 7,200,000 gives "02:00:00".
     */
    public static String formatDuration(int j) {

        int hours = j / (60 * 60 * 1000);
        // Holds total minutes, which the seconds calculation subtracts as milliseconds; only the
        // printed value is reduced modulo 60.
        int minutes = j / (60 * 1000);
        int seconds = (j - (minutes * 60 * 1000)) / 1000;
        StringBuilder duration = new StringBuilder();

        if (hours < 10) {
            duration.append("0");
        }
        duration.append(hours).append(":");

        if (minutes % 60 < 10) {
            duration.append("0");
        }
        duration.append(minutes % 60).append(":");

        if (seconds < 10) {
            duration.append("0");
        }
        duration.append(seconds);

        return duration.toString();
    }

    /**
     * Produces a one-decimal size in 1000-based units, using the default locale's decimal
     * separator. Example: 2,500,000,000 passes the B, kB and MB checks, then j4 = 2500 prints "2.5
     * GB".
     */
    public static String formatFileSize(long j) {
        long j2;
        String str;
        if (j < 0) {
            str = "-";
        } else {
            str = "";
        }
        // Long.MIN_VALUE has no positive counterpart, so Math.abs would leave it negative; it is
        // replaced with Long.MAX_VALUE.
        if (j == Long.MIN_VALUE) {
            j2 = Long.MAX_VALUE;
        } else {
            j2 = Math.abs(j);
        }
        // Small magnitudes print j itself, so 0 gives "0 B" and a negative value carries its own
        // sign without str.
        if (j2 < 1000) {
            return j + " B";
        }
        // The bound 999950 switches units before one-decimal rounding could show 1000.0: 999,950
        // bytes becomes j3 = 999 and prints "1.0 MB".
        if (j2 < 999950) {
            return String.format("%s%.1f kB", str, Double.valueOf(j2 / 1000.0d));
        }
        long j3 = j2 / 1000;
        if (j3 < 999950) {
            return String.format("%s%.1f MB", str, Double.valueOf(j3 / 1000.0d));
        }
        long j4 = j3 / 1000;
        if (j4 < 999950) {
            return String.format("%s%.1f GB", str, Double.valueOf(j4 / 1000.0d));
        }
        long j5 = j4 / 1000;
        if (j5 < 999950) {
            return String.format("%s%.1f TB", str, Double.valueOf(j5 / 1000.0d));
        }
        long j6 = j5 / 1000;
        // Past the PB range the value is divided by a million, so every larger size prints in EB.
        return j6 < 999950 ? String.format("%s%.1f PB", str, Double.valueOf(j6 / 1000.0d)) : String.format("%s%.1f EB", str, Double.valueOf(j6 / 1000000.0d));
    }

    @Override
    public final void onPause() {
        super.onPause();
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
        // Destroys the native ad and releases the player before the superclass finishes
        // destruction.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
    }

}
