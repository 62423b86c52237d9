/*
 * Shows one audio file from the "video_path" extra. onCreate fills in the name, size, extension,
 * bit rate and duration, points the AudioPlayerView at the file, and ties the shared
 * AudioListObserver to this lifecycle. Ads are set up only when AdLoadChecker allows requests;
 * loadNativeAd puts one native ad into adContainer, and onDestroy destroys it. Back, from the
 * hardware key or the button, releases the player before asking a question in a dialog. Delete
 * asks for confirmation only while the file exists, and share sends the file through a
 * FileProvider URI.
 */
package valvidor.videotomp3converter.mediaconverter.mediadirmp3;

import app.dispatch.TaskRunner;

import app.player.AdLoadErrorLogger;
import app.player.DismissClickListener;
import app.player.MyPlayerCallbacks;
import app.player.MyPlayerDialogClickListener;
import app.player.MyPlayerInitListener;
import app.player.MyPlayerVideoCallback;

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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.measurement.R1;

import base.AdHost;

import files.FileUtils;

import java.io.File;
import java.util.Arrays;

import playerui.VideoInfo;

import valvidor.videotomp3converter.mediaconverter.R;
import valvidor.videotomp3converter.mediaconverter.player.AudioListObserver;
import valvidor.videotomp3converter.mediaconverter.player.AudioPlayerView;

/**
 * Plays a saved file of My Music (the "video_path" extra), with its name, size, extension, audio
 * bitrate and duration, and offers share and delete; leaving or deleting returns to AudioSelect.
 */
public class MyPlayer extends AdHost implements View.OnClickListener {

    public ImageButton backButton, deleteButton, shareButton;
    public NativeAd nativeAd;
    public FrameLayout adContainer;
    public R1 consentManager;
    public AudioPlayerView mediaPlayer;
    public ProgressDialog progressDialog = null;
    public String filePath;
    public final Handler handler = new Handler();
    public final Runnable resetRunnable = new TaskRunner(this, 10);

    /**
     * Registered as a field initializer, because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    public final ActivityResultLauncher<IntentSenderRequest> launcher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                    new MyPlayerCallbacks(this));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_audio_player);
        // The observer follows this screen's lifecycle events.
        getLifecycle().addObserver(AudioListObserver.getInstance());

        adContainer = findViewById(R.id.adContainer);
        adContainer.setVisibility(View.GONE);
        // Any failure while setting up consent is swallowed, so the screen still opens.
        try {
            consentManager = new R1(this);
            consentManager.a(new MyPlayerCallbacks(this));
        } catch (Exception e) {
        }

        ((TextView) findViewById(R.id.share_id)).setText("Share");
        backButton = findViewById(R.id.backButton);
        backButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.deleteButton);
        deleteButton.setOnClickListener(this);
        shareButton = findViewById(R.id.shareButton);
        shareButton.setOnClickListener(this);

        filePath = getIntent().getStringExtra("video_path");
        File file = new File(filePath);
        ((TextView) findViewById(R.id.name_id)).setText(file.getName());
        mediaPlayer = findViewById(R.id.player);
        // Parsing a bare path yields a URI with no scheme; setAudioTarget accepts both paths and
        // content URIs.
        mediaPlayer.setAudioTarget(Uri.parse(filePath));
        ((TextView) findViewById(R.id.video_format)).setText(filePath);
        // The extension keeps its dot and uses the last one: "a.b.m4a" gives ".m4a", and a name
        // without a dot gives an empty string.
        String fileExtension = file.getName().contains(".")
                ? file.getName().substring(file.getName().lastIndexOf(".")) : "";
        ((TextView) findViewById(R.id.info_id)).setText(FileUtils.formatSize(file) + " | " + fileExtension);
        ((TextView) findViewById(R.id.size_id)).setText(FileUtils.formatSize(file));

        // Stays at 128000 when extraction fails or no audio track reports a bit rate. The loop
        // keeps the last audio track that does report one.
        int audioBitRate = 128000;
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(filePath);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                if (format.getString(MediaFormat.KEY_MIME).startsWith("audio/")
                        && format.containsKey(MediaFormat.KEY_BIT_RATE)) {
                    audioBitRate = format.getInteger(MediaFormat.KEY_BIT_RATE);
                }
            }
        } catch (Exception e) {
        } finally {
            // Runs whether or not setDataSource succeeded.
            extractor.release();
        }
        ((TextView) findViewById(R.id.frequency_id)).setText(audioBitRate / 1000 + " Kb/s");

        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(filePath);
            // The duration is a string in milliseconds. A missing or unparsable value throws into
            // the empty catch, and the duration view keeps its layout text.
            long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
            ((TextView) findViewById(R.id.duration_id)).setText(VideoPlayer.formatDuration((int) duration));
        } catch (Exception e) {
        }

        if (((AdLoadChecker) consentManager.b).canRequestAds()) {
            // The test-device list is applied right after initialization starts, so it covers
            // later ad requests.
            MobileAds.initialize(this, new MyPlayerInitListener(this, 1));
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
                    .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build());
        }
    }

    /**
     * Static and given the activity explicitly. A callback that arrives after the activity is
     * destroyed destroys the new ad. Otherwise the new ad replaces, and destroys, any earlier one,
     * and its video starts muted. Load failures go to AdLoadErrorLogger.
     */
    public static void loadNativeAd(final MyPlayer activity) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, "YOUR_NATIVE_AD_UNIT_ID");
        builder.forNativeAd(nativeAd -> {
            if (activity.isDestroyed()) {
                nativeAd.destroy();
                return;
            }
            if (activity.nativeAd != null) {
                activity.nativeAd.destroy();
            }
            activity.nativeAd = nativeAd;
            VideoInfo.show(activity.adContainer, nativeAd, new MyPlayerVideoCallback());
        });
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        builder.withNativeAdOptions(new NativeAdOptions.Builder().setVideoOptions(videoOptions).build());
        builder.withAdListener(new AdLoadErrorLogger(1)).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public final void onBackPressed() {
        // Releasing first stops playback while the dialog is showing, whichever button is then
        // pressed.
        mediaPlayer.release();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Thanks ?");
        builder.setMessage("If You love our app , please take a  moment to rate it.");
        builder.setPositiveButton("Yes", new MyPlayerDialogClickListener(this, 2));
        builder.setNegativeButton("No", new MyPlayerDialogClickListener(this, 1));
        builder.show();
    }

    @Override
    public void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        } else if (v == deleteButton) {
            // A tap for which AppHelper.isFastClick() reports true opens nothing.
            if (AppHelper.isFastClick()) {
                return;
            }
            if (new File(filePath).exists()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Are you sure you want to delete this audio permanently ?");
                builder.setPositiveButton("Ok", new MyPlayerDialogClickListener(this, 0));
                builder.setNegativeButton("Cancel", new DismissClickListener(0));
                builder.show();
            }
        } else if (v == shareButton) {
            // The authority, package name plus ".provider", must match a FileProvider declared in
            // the manifest.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(filePath));
            try {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("audio/*");
                intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.app_name));
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name)
                        + " App Create Your Audio By - https://play.google.com/store/apps/details?id=" + getPackageName());
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                // Lets the receiving app read the content URI it is given.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(intent, getString(R.string.Share_Music_file_with)));
            } catch (Exception e) {
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Frees the native ad held by this screen, if one was loaded.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
