/*
 * Plays one local video whose path comes in the "video_path" intent extra, shows its path, size,
 * resolution, duration and extension, and offers back, share and delete buttons. onCreate wires
 * the views, gives the VideoView a PlayerController titled with the file name, runs the consent
 * step, initializes the Mobile Ads SDK if ads may be requested, reads metadata and starts
 * playback. One onClick serves all three buttons by comparing the clicked view with the stored
 * button fields. Both dialogs pause the video before opening, and the lifecycle overrides pause,
 * resume and release the player.
 */
package valvidor.videotomp3converter.mediaconverter.vidmyplayer;

import consent.AdLoadChecker;

import player.PlayerController;

import androidx.appcompat.app.AlertDialog;

import util.AppHelper;

import base.AdHost;

import media.PlayerFactoryResolver;

import app.player.AdLoadErrorLogger;
import app.player.DismissClickListener;

import app.dispatch.TaskRunner;

import video.MobileAdsInitListener;
import video.NativeAdLoadedListener;
import video.PlayerCallback;
import app.vidplayer.VideoDeleteParams;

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
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.measurement.R1;

import java.io.File;
import java.util.Arrays;

import valvidor.videotomp3converter.mediaconverter.R;

import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory;
import xyz.doikki.videoplayer.player.VideoView;

public class VidMyPlayer extends AdHost implements View.OnClickListener {
    public static final int DEFAULT_CODE;
    public VideoView videoView;
    public ImageButton backButton, shareButton, deleteButton;
    public String videoPath;
    public ProgressDialog progressDialog = null;
    public FrameLayout adContainer;
    /**
     * Holds a loaded native ad so onDestroy can destroy it; it stays null until something assigns
     * it.
     */
    public NativeAd nativeAd;
    public R1 consentManager;

    public TextView savedPathText, infoText, sizeText;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity,
     * which for an activity is the main thread.
     */
    public final Handler handler = new Handler();
    public final TaskRunner updateTask = new TaskRunner(this, 25);
    /**
     * Registered in a field initializer so it happens before the activity starts, as
     * registerForActivityResult requires; the result of any launched IntentSender goes to
     * PlayerCallback.
     */
    public final ActivityResultLauncher<IntentSenderRequest> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                    new PlayerCallback(this)
            );

    static {
        DEFAULT_CODE = 0;
    }


    /**
     * Builds and starts a native ad request for the given activity: loaded ads go to
     * NativeAdLoadedListener, video assets start muted, and load failures go to AdLoadErrorLogger
     * with code 4. Nothing is returned, because the load completes asynchronously.
     */
    public static void loadNativeAd(VidMyPlayer activity) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID");

        builder.forNativeAd(new NativeAdLoadedListener(activity));

        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                .setVideoOptions(videoOptions)
                .build();

        builder.withNativeAdOptions(adOptions);

        AdLoader adLoader = builder.withAdListener(
                new AdLoadErrorLogger(
                        4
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

            // While AppHelper.isFastClick() reports a fast tap, the tap ends here and playback stays paused.
            if (AppHelper.isFastClick()) return;

            File file = new File(videoPath);
            // If the file is already gone no dialog opens, so the tap only pauses the video.
            if (file.exists()) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setMessage("Are you sure you want to delete this video permanently ?");

                // Ok passes the deletion to VideoDeleteParams with code 0; the rate dialog in
                // onBackPressed reuses that type with codes 2 and 1.
                dialog.setPositiveButton("Ok",new VideoDeleteParams(this,0));
                dialog.setNegativeButton("Cancel",new DismissClickListener(3));

                //show our custom alert
                dialog.show();
            }
        } else if (v == shareButton) {
            // getUriForFile succeeds only when the package name plus ".provider" names a
            // FileProvider declared for the app whose configured paths cover this file.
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
                // Lets the app the user picks read the content URI placed in EXTRA_STREAM.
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

        dialog.setPositiveButton("Yes", new VideoDeleteParams(this, 2));
        dialog.setNegativeButton("No", new VideoDeleteParams(this, 1));

        //show our custom alert
        dialog.show();


    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        Log.e("My Video Player", "=My Video Player=");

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
        // The extra is required: new File(null) below throws NullPointerException, so onCreate
        // stops there when "video_path" is absent.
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
            consentManager = new R1(VidMyPlayer.this);
            consentManager.a(new PlayerCallback(this));
        } catch (Exception e) {
        }
        // Ads are initialized only when consent allows requesting them
        if (((AdLoadChecker) consentManager.b).canRequestAds()) {
            // Initialization runs asynchronously and reports to MobileAdsInitListener with code 1;
            // the request configuration set next applies to later ad requests.
            MobileAds.initialize(VidMyPlayer.this, new MobileAdsInitListener(this, 1));
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
                    .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build());
        }

        infoText = findViewById(R.id.infotext);
        File file2 = new File(videoPath);
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String widthText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            retriever.release();
            // extractMetadata returns null for a missing key, so the parse then throws and the
            // outer catch leaves both info labels unset.
            long duration = Long.parseLong(time);
            Integer width = Integer.valueOf(widthText);
            Integer height = Integer.valueOf(heightText);
            String durationText = formatDuration((int) duration);
            // Example: a 1,536,000-byte 1920x1080 file shows "1.5 MB | 1920x1080"; this label is
            // set before the extension lookup, so it survives a failure there.
            sizeText.setText(formatFileSize(videoFile.length()) + " | " + width + "x" + height);

            String str = "";
            try {
                if (file2.exists()) {
                    String path = file2.getName();
                    // The dot is kept: "clip.mp4" gives ".mp4". With no dot, lastIndexOf returns
                    // -1, substring throws, and the inner catch leaves str empty.
                    str = path.substring(path.lastIndexOf("."));
                }
            } catch (Exception e) {
            }
            infoText.setText(durationText + " | " + str);
        } catch (Exception e) {
        }


        try {
            // Releasing first resets the player before a new URL is set, so start() begins from a
            // fresh state.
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
     * Formats milliseconds as HH:MM:SS with each part padded to at least two digits. Example:
     * 3,725,000 gives hours 1, total minutes 62 and seconds 5, printed as "01:02:05".
     */
    public static String formatDuration(int j) {

        int hours = j / (60 * 60 * 1000);
        // Counts total minutes, not minutes within the hour; the seconds line relies on that, and
        // the appended value is reduced with % 60.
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
     * Formats a byte count in 1000-based units with one decimal, so 1,536,000 gives "1.5 MB".
     * String.format without a Locale uses the default locale's decimal separator.
     */
    public static String formatFileSize(long j) {
        long j2;
        String str;
        if (j < 0) {
            str = "-";
        } else {
            str = "";
        }
        // Math.abs(Long.MIN_VALUE) stays negative, so that single value is clamped to
        // Long.MAX_VALUE before the size comparisons.
        if (j == Long.MIN_VALUE) {
            j2 = Long.MAX_VALUE;
        } else {
            j2 = Math.abs(j);
        }
        // Under 1000 the original value is printed, so a negative count keeps its own minus sign
        // and str is not added.
        if (j2 < 1000) {
            return j + " B";
        }
        // From 999950 a value would round to 1000.0 at one decimal, so the next unit is used:
        // 999,949 prints "999.9 kB" and 999,950 prints "1.0 MB".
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
        // The last unit divides by a million rather than a thousand, so everything past the PB
        // range prints in EB.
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
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (videoView != null) {
            videoView.release();
        }
        super.onDestroy();
    }

}
