/*
 * Runs one video conversion with the Aliyun crop SDK, shows its progress and carries an adaptive
 * banner ad. onCreate reads the static OutputSettings left by earlier screens: input path, size,
 * extension, quality index and the clip range in milliseconds. From these it builds a CropParam
 * and starts the crop at once. The SDK reports back through the CropCallback methods, each of
 * which hands its work to the UI thread. Cancelling goes through a confirmation dialog, and
 * onCancelComplete closes the screen; the lifecycle methods pause, resume and destroy the banner
 * and dispose the cropper.
 */
package valvidor.videotomp3converter.mediaconverter.vidcon;

import app.dispatch.TaskRunner;

import app.dispatch.TaggedDispatcher;

import gallery.BackgroundTask;

import app.player.DismissClickListener;

import app.ads.StoragePaths;

import runnables.DismissRunnable;

import ui.BannerLayoutListener;
import ui.CropStatusRunnable;
import ui.DialogClickListener;

import media.OutputSettings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowMetrics;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.aliyun.crop.AliyunCropCreator;
import com.aliyun.crop.struct.CropParam;
import com.aliyun.crop.supply.AliyunICrop;
import com.aliyun.crop.supply.CropCallback;
import com.aliyun.svideo.sdk.external.struct.common.VideoDisplayMode;
import com.aliyun.svideo.sdk.external.struct.common.VideoQuality;
import com.aliyun.svideo.sdk.external.struct.encoder.VideoCodecs;
import com.bumptech.glide.Glide;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.measurement.R1;

import base.AdHost;

import fileutil.FileTimestamps;

import helpers.ColorTints;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

import valvidor.videotomp3converter.mediaconverter.R;

public class Done extends AdHost implements View.OnClickListener, CropCallback {
    public String inputPath;
    public String outputPath;
    public VideoQuality quality = VideoQuality.HD;
    public VideoCodecs codec = VideoCodecs.H264_HARDWARE;
    public final String outputDir = ColorTints.concat(new StringBuilder(), StoragePaths.baseDir, "/");
    public ProgressBar progressBar;
    public TextView progressText;
    public Button infoButton;
    public ImageView previewImage;
    public final AtomicBoolean completed = new AtomicBoolean(false);
    public AliyunICrop cropper;
    public static final int DEFAULT_VALUE = 0;
    public R1 consentManager;
    public LinearLayout adContainer;
    public AdView bannerAd;


    /**
     * Creates a new AdView on each call, replacing whatever adContainer held, and sizes it as an
     * anchored adaptive banner for the current orientation. The width in dp is the pixel width
     * divided by density: 1080 px at density 2.75 gives 392.7, truncated to 392.
     */
    public final void loadBannerAd() {
        AdView adView = new AdView(this);
        bannerAd = adView;
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        adContainer.removeAllViews();
        adContainer.addView(bannerAd);

        int sdk = Build.VERSION.SDK_INT;
        WindowMetrics windowMetrics = null;
        if (Build.VERSION.SDK_INT >= 30) {
            windowMetrics = getWindowManager().getCurrentWindowMetrics();
        }
        Rect bounds = null;
        if (sdk >= 30) {
            bounds = windowMetrics.getBounds();
        }
        // Before layout the container width is still 0, so the window bounds (before API 30 the
        // display width) are used instead.
        float width = (float) adContainer.getWidth();
        if (width == 0.0f) {
            width = (float) (bounds != null ? bounds.width() : getResources().getDisplayMetrics().widthPixels);
        }
        int adWidth = (int) (width / getResources().getDisplayMetrics().density);

        Log.e("===", "===" + adWidth);
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        bannerAd.setAdSize(adSize);
        Bundle extras = new Bundle();
        // The collapsible extra with value top is sent to AdMob through AdMobAdapter network
        // extras, requesting the collapsible banner form.
        extras.putString("collapsible", "top");
        AdRequest request = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        bannerAd.loadAd(request);
    }

    @Override
    public final void onBackPressed() {
        // Back does not close the screen directly; it asks for confirmation. The dialog is not
        // cancelable, so only YES (DialogClickListener) or No (DismissClickListener) closes it.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        builder.setTitle("Warning");
        builder.setMessage("Do you want to cancel the conversion ?");
        builder.setPositiveButton("YES", new DialogClickListener(this, DEFAULT_VALUE));
        builder.setNegativeButton("No", new DismissClickListener(2));
        Dialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public final void onCancelComplete() {

        // After a cancel finishes, a DismissRunnable is queued on the UI thread and
        // BackgroundTask(this, 1) is started on the shared AsyncTask pool. The activity then
        // finishes without waiting for either.
        runOnUiThread(new DismissRunnable(2));
        new BackgroundTask(this, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        finish();
    }


    @Override
    public void onClick(View view) {
        if (view.getId() != R.id.btn_back) {
            return;
        }
        onBackPressed();
    }

    @Override
    public final void onComplete(long duration) {
        Log.e("==finsh==", "completed : ");
        Log.e("===Run onComplted", "==2");
        // The follow-up work goes to TaskRunner(this, 22) through runOnUiThread, which runs it at
        // once on the UI thread or otherwise posts it there.
        runOnUiThread(new TaskRunner(this, 22));

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_quality);
        adContainer = findViewById(R.id.adContainer);
        this.consentManager = new R1(this);
        this.consentManager.a(new TaggedDispatcher(this, 6));


        // BannerLayoutListener is called on every global layout pass of adContainer, so it runs
        // once the container has been measured.
        adContainer.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(this, DEFAULT_VALUE));

        // The output directory and any missing parents are created before the crop writes there;
        // the result of mkdirs is not checked.
        File file = new File(this.outputDir);
        if (!file.exists()) {
            file.mkdirs();
        }


        ((ImageButton) findViewById(R.id.btn_back)).setOnClickListener(this);


        // The input path comes from the static OutputSettings, not from this activity's intent.
        this.inputPath = OutputSettings.inputPath;
        this.previewImage = findViewById(R.id.preIv);
        try {
            this.cropper = AliyunCropCreator.createCropInstance(this);
            this.cropper.setCropCallback(this);
            Glide.with(this).asBitmap().load(Uri.fromFile(new File(this.inputPath))).into(this.previewImage);
        } catch (Exception e) {

        }
        this.progressText = findViewById(R.id.ProgressForCutTv);
        this.progressText.setText("0%");
        this.progressBar = findViewById(R.id.ProgressForCut);
        this.progressBar.setMax(100);
        this.progressBar.setProgress(DEFAULT_VALUE);
        // The output file name is the current time formatted by FileTimestamps plus
        // OutputSettings.extension, placed inside outputDir.
        this.outputPath = this.outputDir + FileTimestamps.fromMillis(System.currentTimeMillis()) + OutputSettings.extension;
        this.infoButton = findViewById(R.id.spacecTv);

        ((Button) findViewById(R.id.savePathTv)).setText("" + this.outputPath);
        this.infoButton.setText("Resolution : " + OutputSettings.width + "*" + OutputSettings.height + " | " + OutputSettings.extension);
        Log.e("===int==", "==" + OutputSettings.quality);
        // The quality index maps 0 to EPD, 1 to PD, 2 to LD, 3 to SD, 4 to HD and 5 to SSD; any
        // other value, such as 7 or -1, falls back to HD.
        int i2 = OutputSettings.quality;
        if (i2 == 0) {
            this.quality = VideoQuality.EPD;
        } else if (i2 == 1) {
            this.quality = VideoQuality.PD;
        } else if (i2 == 2) {
            this.quality = VideoQuality.LD;
        } else if (i2 == 3) {
            this.quality = VideoQuality.SD;
        } else if (i2 == 4) {
            this.quality = VideoQuality.HD;
        } else if (i2 == 5) {
            this.quality = VideoQuality.SSD;
        } else {
            this.quality = VideoQuality.HD;
        }
        Log.e("===quality==", "==" + this.quality);

        Log.e("codec", "===" + DEFAULT_VALUE);
        // The codec is always set to software OpenH264 here, replacing the field's H264_HARDWARE
        // default.
        this.codec = VideoCodecs.H264_SOFT_OPENH264;

        Log.e("codec", "===" + this.codec);


        try {
            CropParam cropParam = new CropParam();
            cropParam.setOutputPath(this.outputPath);
            cropParam.setInputPath(this.inputPath);
            cropParam.setOutputWidth(OutputSettings.width);
            cropParam.setOutputHeight(OutputSettings.height);
            cropParam.setMediaType(com.aliyun.svideo.sdk.external.struct.MediaType.ANY_VIDEO_TYPE);
            // OutputSettings holds the range in milliseconds. The value is widened to long before
            // being multiplied by 1000, so one hour (3,600,000 ms) gives 3,600,000,000 without
            // overflowing int.
            cropParam.setStartTime(((long) OutputSettings.startTime) * 1000);
            cropParam.setEndTime(((long) OutputSettings.endTime) * 1000);
            cropParam.setScaleMode(VideoDisplayMode.FILL);
            cropParam.setFrameRate(30);

            cropParam.setGop(250);


            cropParam.setQuality(this.quality);
            cropParam.setVideoCodec(this.codec);
            cropParam.setCrf(DEFAULT_VALUE);
            cropParam.setUseGPU(true);
            this.cropper.setCropParam(cropParam);

            // A negative return from startCrop means the crop did not start, so a toast shows the
            // code and the screen closes; any exception in this block is only logged.
            int startCrop = this.cropper.startCrop();
            if (startCrop < 0) {
                Toast.makeText(this, "R===" + getString(R.string.save_failure) + "  " + startCrop, Toast.LENGTH_SHORT).show();
                finish();
            }
            System.currentTimeMillis();
        } catch (Exception e2) {
            Log.e("==Exception", "=" + e2.getMessage());
        }

    }

    @Override
    public final void onDestroy() {
        // The banner is destroyed before super.onDestroy and the cropper is disposed after it,
        // then set to null so it is not used again.
        AdView adView = this.bannerAd;
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
        AliyunICrop aliyunICrop = this.cropper;
        if (aliyunICrop != null) {
            aliyunICrop.dispose();
            this.cropper = null;
        }
    }

    @Override
    public final void onError(int code) {
        Log.e("==Failed", "crop failed : " + code);
        // Both error codes and progress values are shown through CropStatusRunnable on the UI
        // thread; its last argument is 1 here and 0 in onProgress.
        runOnUiThread(new CropStatusRunnable(this, code, 1));
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The banner follows the activity's pause and resume; before loadBannerAd has run it is
        // null and nothing happens.
        AdView adView = this.bannerAd;
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public final void onProgress(int progress) {
        runOnUiThread(new CropStatusRunnable(this, progress, DEFAULT_VALUE));
    }

    @Override
    public final void onResume() {
        super.onResume();
        AdView adView = this.bannerAd;
        if (adView != null) {
            adView.resume();
        }
    }
}
