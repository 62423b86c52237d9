/*
 * Runs the home menu. onCreate builds the tiles, sets up consent-gated ads, analytics, an in-app
 * update check and the push client, and each tile tap is then routed to a screen or a file picker.
 * The update check stores the UpdateManager in appUpdateManager, and onActivityResult with request
 * code 89 reuses it to complete the update, so onCreate must have run first. Taps are serialized
 * by clickInProgress, which is set on the first tap and cleared in onResume. Failures in
 * analytics, ads, updates and push are swallowed so the menu still works.
 */
package valvidor.videotomp3converter.mediaconverter;

import updates.FileUtils;
import updates.UpdateManager;
import updates.UpdateModule;
import updates.UpdateTask;
import updates.FolderInfo;

import updateservice.PlayCoreLogger;
import updateservice.ProviderSource;
import updateservice.ServiceConnector;

import component.ItemHolder;

import errors.UpdateError;

import app.player.AdLoadErrorLogger;

import pickerhost.PickerHost;

import consent.AdLoadChecker;

import tasks.VideoInfo;
import tasks.TaskImpl;
import tasks.TaskSource;

import taskutil.TaskUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;
import util.AppHelper;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.internal.measurement.R1;
import com.google.firebase.analytics.FirebaseAnalytics;

import base.AdHost;

import app.ads.AdInitListener;
import app.ads.HomeActConsentListener;
import app.ads.NativeAdLoadedListener;
import app.ads.StoragePaths;

import app.filepicker.PickerConfig;

import media.OutputSettings;

import kotlin.Lazy;

import pickerflow.PickerRequest;

import push.PushClient;
import push.PushClientProvider;

import java.util.Arrays;
import java.util.List;

import valvidor.videotomp3converter.mediaconverter.myaudio.AudioSelect;
import valvidor.videotomp3converter.mediaconverter.selectvideomp4.OpenGallery;
import valvidor.videotomp3converter.mediaconverter.settings.AppSettings;
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidMyVideo;

public class HomeActVid extends AdHost implements View.OnClickListener {
    public static final int NONE = 0;
    /**
     * Null until assigned; each show below is guarded by a null check and a catch.
     */
    public InterstitialAd interstitialAd;
    public FrameLayout adContainer;
    /**
     * Destroyed in onDestroy when set.
     */
    public NativeAd nativeAd;
    public R1 consentManager;
    public UpdateManager appUpdateManager;
    /**
     * Blocks a second tap while the first tap's screen is opening; onResume clears it, and so does
     * a failed Play Store launch.
     */
    public boolean clickInProgress = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        adContainer = findViewById(R.id.my_template);
        // Hidden from the start; nothing in this method makes it visible.
        adContainer.setVisibility(View.GONE);

        // Any exception while creating the consent object or attaching HomeActConsentListener is
        // swallowed here.
        try {
            consentManager = new R1(this);
            consentManager.a(new HomeActConsentListener(this));
        } catch (Exception e) {
        }

        // The display stays on while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Mobile Ads is initialized, and the test device IDs are set, only when the consent state
        // allows ad requests.
        if (((AdLoadChecker) consentManager.b).canRequestAds()) {
            MobileAds.initialize(this, new AdInitListener(this, 1));
            List<String> testDevices = Arrays.asList("YOUR_TEST_DEVICE_ID");
            // Rebuilds the current request configuration so that only the test device list
            // changes.
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
                    .setTestDeviceIds(testDevices).build());
        }

        ((CardView) findViewById(R.id.btnSelectVideo)).setOnClickListener(this);
        ((CardView) findViewById(R.id.btnMp3Music)).setOnClickListener(this);
        ((CardView) findViewById(R.id.btnMyMusic)).setOnClickListener(this);
        ((CardView) findViewById(R.id.btnMyVideo)).setOnClickListener(this);
        ((CardView) findViewById(R.id.btnMusicScan1m)).setOnClickListener(this);
        ((CardView) findViewById(R.id.btnMusicScan)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.playstore)).setOnClickListener(this);
        ((ImageButton) findViewById(R.id.setting)).setOnClickListener(this);

        // requestAppUpdateInfo shares this try, so an analytics exception also skips the update
        // check.
        try {
            FirebaseAnalytics.getInstance(HomeActVid.this).setAnalyticsCollectionEnabled(true);
            requestAppUpdateInfo();
        } catch (Exception e) {
        }

        try {
            // initWithContext runs before getInAppMessages, and both go through the same lazily
            // created client.
            Lazy manager = PushClientProvider.client;
            ((PushClient) manager.getValue()).initWithContext(this, "YOUR_PUSH_APP_ID");
            ((PushClient) manager.getValue()).getInAppMessages();
        } catch (Exception e) {
        }

    }


    /**
     * Builds a native-ad loader that sends its ads to NativeAdLoadedListener, with video starting
     * muted; load failures go to AdLoadErrorLogger.
     */
    public static void loadNativeAd(HomeActVid homeActVid) {
        AdLoader.Builder adLoaderBuilder = new AdLoader.Builder(homeActVid, "YOUR_NATIVE_AD_UNIT_ID");
        adLoaderBuilder.forNativeAd(new NativeAdLoadedListener(homeActVid));
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
        adLoaderBuilder.withNativeAdOptions(adOptions);
        AdLoader adLoader = adLoaderBuilder.withAdListener(new app.player.AdLoadErrorLogger(6)).build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Gets the update manager from a process-wide component and posts an update-info request on
     * the connector's handler; success is delivered to HomeActConsentListener on
     * VideoInfo.executor.
     */
    public final void requestAppUpdateInfo() {
        ItemHolder holder;
        // Lazily creates the shared update component.
        synchronized (FileUtils.class) {
            // The lock on FileUtils.class makes the null check and the assignment one step, so
            // concurrent callers share a single component instead of each building its own.
            if (FileUtils.component == null) {
                Context applicationContext = getApplicationContext();
                // Falls back to the activity when getApplicationContext returns null.
                UpdateModule module = new UpdateModule(applicationContext == null ? this : applicationContext);
                FileUtils.component = new ItemHolder(module);
            }
            holder = FileUtils.component;
        }
        UpdateManager m = (UpdateManager) ((ProviderSource) holder.provider).get();
        // Kept for onActivityResult, which sends completeUpdate through it.
        appUpdateManager = m;
        String packageName = m.context.getPackageName();
        FolderInfo service = m.service;
        ServiceConnector connector = service.connector;
        TaskImpl r;
        // With no connector the request is never sent. The error is logged under the PlayCore tag
        // when that tag is loggable at level 6, which is Log.ERROR, and the task fails with
        // UpdateError(-9).
        if (connector == null) {
            Object[] args = {-9};
            PlayCoreLogger logger = FolderInfo.logger;
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "onError(%d)", args));
            }
            r = TaskUtils.forException(new UpdateError(-9));
        } else {
            Object[] args = {packageName};
            FolderInfo.logger.info("requestUpdateInfo(%s)", args);
            TaskSource source = new TaskSource();
            UpdateTask request = new UpdateTask(service, source, packageName, source);
            UpdateTask wrapped = new UpdateTask(connector, source, source, request, 2);
            // The request runs later on the connector's handler; only source.task is kept here.
            connector.getHandler().post(wrapped);
            r = source.task;
        }
        // Only a success listener is added, so a failed task, including the UpdateError(-9) case,
        // reaches no code here.
        r.addOnSuccessListener(VideoInfo.executor, new HomeActConsentListener(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 89 is handled, and its result is logged as OK, canceled or other.
        if (requestCode == 89) {
            if (resultCode == RESULT_OK) {
                // Relies on appUpdateManager having been set by requestAppUpdateInfo. The same
                // connector check as there guards the completeUpdate request, and the request's
                // task is not kept.
                UpdateManager m = appUpdateManager;
                String packageName = m.context.getPackageName();
                FolderInfo service = m.service;
                ServiceConnector connector = service.connector;
                if (connector == null) {
                    Object[] args = {-9};
                    PlayCoreLogger logger = FolderInfo.logger;
                    if (Log.isLoggable("PlayCore", 6)) {
                        Log.e("PlayCore", PlayCoreLogger.format(logger.tag, "onError(%d)", args));
                    }
                    // The failed task is discarded; nothing listens for it.
                    TaskUtils.forException(new UpdateError(-9));
                } else {
                    Object[] args = {packageName};
                    FolderInfo.logger.info("completeUpdate(%s)", args);
                    TaskSource source = new TaskSource();
                    UpdateTask request = new UpdateTask(service, source, source, packageName, 1);
                    UpdateTask wrapped = new UpdateTask(connector, source, source, request, 2);
                    connector.getHandler().post(wrapped);
                }
                AppHelper.logValue(resultCode, "%%%%%%%%Update App", "%%%%%%%%%%Update App");
            } else if (resultCode == RESULT_CANCELED) {
                AppHelper.logValue(resultCode, "Update CANCELED)", "Update CANCELED)");
            } else {
                AppHelper.logValue(resultCode, "Update Error)", "Update Error)");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Ignores taps while an earlier tap is still being handled.
        if (clickInProgress) {
            return;
        }

        // Set before the dispatch; every branch that starts an activity leaves it set until
        // onResume.
        clickInProgress = true;
        Intent intent;
        switch (v.getId()) {

            case R.id.setting: {
                intent = new Intent(this, AppSettings.class);
                startActivity(intent);
                break;
            }

            case R.id.playstore: {
                try {
                    // With no app able to open a market: URI, startActivity throws; that exception
                    // is swallowed and the tiles take clicks again.
                    final Uri marketUri = Uri.parse("market://details?id=" + getPackageName());
                    Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                    startActivity(marketIntent);
                } catch (Exception e) {
                    clickInProgress = false;
                }
                break;
            }
            case R.id.btnMp3Music: {
                if (util.AppHelper.isFastClick()) return;

                // Mode 2 here and mode 1 for btnSelectVideo are the only difference between these
                // two tiles; both reset the "all" preference to 0 and open OpenGallery.
                OutputSettings.mode = 2;
                SharedPreferences.Editor editor = getApplicationContext()
                        .getSharedPreferences("all", 0)
                        .edit();
                editor.putInt("all", 0);
                // commit writes synchronously, so the value is stored before OpenGallery is
                // started.
                editor.commit();
                intent = new Intent(this, OpenGallery.class);
                startActivity(intent);
                // The interstitial is shown after the next screen has been started, and any
                // exception from showing it is swallowed.
                try {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    }
                } catch (Exception e) {
                }
                break;
            }

            case R.id.btnSelectVideo: {

                if (util.AppHelper.isFastClick()) return;

                OutputSettings.mode = 1;
                SharedPreferences.Editor editor = getApplicationContext()
                        .getSharedPreferences("all", 0)
                        .edit();
                editor.putInt("all", 0);
                editor.commit();
                intent = new Intent(this, OpenGallery.class);
                startActivity(intent);
                try {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    }
                } catch (Exception e) {
                }
                break;
            }

            case R.id.btnMyVideo: {
                intent = new Intent(this, VidMyVideo.class);
                startActivity(intent);
                try {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    }
                } catch (Exception e) {
                }
                break;
            }

            case R.id.btnMyMusic: {
                intent = new Intent(this, AudioSelect.class);
                startActivity(intent);

                try {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    }
                } catch (Exception e) {
                }
                break;
            }

            case R.id.btnMusicScan: {

                // This is a single-file picker limited to the mp3, aac and m4a extensions.
                // btnMusicScan1m differs only in its tag, a limit of 10 and multiple selection.
                PickerHost fragmentActivity = new PickerHost(this);

                PickerRequest picker = new PickerRequest(fragmentActivity, "choose_type_scan");
                PickerConfig config = (PickerConfig) picker.config;
                config.maxSelection = 1;
                config.multiple = false;
                config.paths = new String[]{"mp3", "aac", "m4a"};
                config.countValue = String.valueOf(3);
                picker.start();
                String dir = StoragePaths.DCIM_MP3_DIR;

                try {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    }
                } catch (Exception e) {
                }
                break;
            }
            case R.id.btnMusicScan1m: {

                PickerHost fragmentActivity = new PickerHost(this);

                PickerRequest picker = new PickerRequest(fragmentActivity, "choose_type_scan_m");
                PickerConfig config = (PickerConfig) picker.config;
                config.maxSelection = 10;
                config.multiple = true;
                config.paths = new String[]{"mp3", "aac", "m4a"};
                config.countValue = String.valueOf(3);
                picker.start();

                try {
                    if (interstitialAd != null) {
                        interstitialAd.show(this);
                    }
                } catch (Exception e) {
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public final void onDestroy() {
        // Destroys the native ad before the activity is torn down, so that the ad's resources are
        // released.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Returning to this screen re-enables tile taps.
        clickInProgress = false;
    }


}
