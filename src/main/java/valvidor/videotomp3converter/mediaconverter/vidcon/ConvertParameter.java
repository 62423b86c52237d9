/*
 * Collects output options for a video conversion. onCreate stores the input path in the static
 * OutputSettings.inputPath and loads MediaFileInfo for it, falling back to an empty one. Each
 * format, quality and size button gets a ClickHandler tagged 1, 2 or 3 for its group, and back
 * gets tag 0. Convert opens Done with an Intent that carries no extras. Ads load only when
 * AdLoadChecker allows requests, and the native ad is destroyed in onDestroy.
 */
package valvidor.videotomp3converter.mediaconverter.vidcon;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.player.AdLoadErrorLogger;

import base.AdHost;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.measurement.R1;

import consent.AdLoadChecker;

import media.MediaFileInfo;
import media.OutputSettings;

import mediautil.MediaUtils;

import ui.AdInitListener;
import ui.AdVideoCallback;
import ui.ClickHandler;

import valvidor.videotomp3converter.mediaconverter.R;

/**
 * Output options for the video converter: container, quality and size (ClickHandler does the
 * choosing), then Convert opens Done with what OutputSettings holds.
 */
public class ConvertParameter extends AdHost implements View.OnClickListener {
    public Button mp4Button, mpgButton, movButton, aviButton, mkvButton, flvButton, wmvButton, vobButton;
    public Button veryHighButton, highButton, mediumButton, lowButton, veryLowButton, extremelyLowButton;
    public Button originalButton, res2160pButton, res1440pButton, res1200pButton, res1080pButton, res960pButton,
            res720pButton, res640pButton, res480pButton, res360pButton, res320pButton, res240pButton, res144pButton;
    public Button res3840x2160Button, res2560x1440Button, res1920x1080Button, res1280x720Button, res854x480Button,
            res640x360Button, res426x240Button;
    public Button ratio9x16Button, ratio4x5Button, ratio1x1Button, ratio16x9Button, ratio4x3Button;
    public TextView formatText, qualityText, resolutionText;
    /**
     * Never null after onCreate.
     */
    public MediaFileInfo sourceInfo;
    public FrameLayout adContainer;
    public NativeAd nativeAd;
    public R1 consentManager;

    // Height for a new width that keeps the source's aspect ratio, rounded to an even number.
    public static int scaledHeight(int srcHeight, int srcWidth, int targetWidth) {
        if (srcWidth == 0) {
            // A zero source width cannot give a ratio, so the height simply equals the target
            // width.
            return targetWidth;
        }
        // The cast makes the math float, so large products cannot overflow int. For example, 1080
        // high by 1920 wide scaled to 1280 wide gives 720; 1920 high by 1080 wide scaled to 854
        // wide gives 1518.2, halved to 759.1, rounded to 759, then 1518.
        return Math.round((float) srcHeight * targetWidth / srcWidth / 2) * 2;
    }

    /**
     * Static and given the activity explicitly. An ad that arrives after the activity is destroyed
     * is destroyed at once. Otherwise the ad is wrapped in a new NativeAdView that replaces
     * whatever adContainer held, and failures go to AdLoadErrorLogger.
     */
    public static void onAdsInitialized(ConvertParameter parameter) {
        AdLoader.Builder builder = new AdLoader.Builder(parameter, "YOUR_NATIVE_AD_UNIT_ID");
        builder.forNativeAd(nativeAd -> {
            if (parameter.isDestroyed()) {
                nativeAd.destroy();
                return;
            }
            parameter.nativeAd = nativeAd;
            if (nativeAd.getMediaContent() != null) {
                nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new AdVideoCallback());
            }
            NativeAdView adView = new NativeAdView(parameter);
            adView.setNativeAd(nativeAd);
            parameter.adContainer.removeAllViews();
            parameter.adContainer.addView(adView);
        });
        builder.withAdListener(new AdLoadErrorLogger(3)).build().loadAd(new AdRequest.Builder().build());
    }

    /**
     * Looks up the button, attaches a ClickHandler for its option group, and returns the button
     * for its field.
     */
    private Button option(int id, int type) {
        Button button = findViewById(id);
        button.setOnClickListener(new ClickHandler(this, type));
        return button;
    }

    @Override
    public void onClick(View view) {
        // Only btn_convert uses this activity as its listener, so every call here means convert.
        startActivity(new Intent(this, Done.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_convert_parameter);
        String path = getIntent().getStringExtra("path");
        // Stored statically so later screens can reach the path without an extra.
        OutputSettings.inputPath = path;
        sourceInfo = MediaUtils.load(path);
        if (sourceInfo == null) {
            // An empty MediaFileInfo means code reading sourceInfo needs no null check.
            sourceInfo = new MediaFileInfo();
        }
        formatText = findViewById(R.id.formatText);
        qualityText = findViewById(R.id.qualityText);
        resolutionText = findViewById(R.id.resolutionText);
        adContainer = findViewById(R.id.adContainer);
        findViewById(R.id.btn_back).setOnClickListener(new ClickHandler(this, 0));
        findViewById(R.id.btn_convert).setOnClickListener(this);

        mp4Button = option(R.id.mp4Button, 1);
        mpgButton = option(R.id.mpgButton, 1);
        movButton = option(R.id.movButton, 1);
        aviButton = option(R.id.aviButton, 1);
        mkvButton = option(R.id.mkvButton, 1);
        flvButton = option(R.id.flvButton, 1);
        wmvButton = option(R.id.wmvButton, 1);
        vobButton = option(R.id.vobButton, 1);

        veryHighButton = option(R.id.veryHighButton, 2);
        highButton = option(R.id.highButton, 2);
        mediumButton = option(R.id.mediumButton, 2);
        lowButton = option(R.id.lowButton, 2);
        veryLowButton = option(R.id.veryLowButton, 2);
        extremelyLowButton = option(R.id.extremelyLowButton, 2);

        originalButton = option(R.id.originalButton, 3);
        res2160pButton = option(R.id.res2160pButton, 3);
        res1440pButton = option(R.id.res1440pButton, 3);
        res1200pButton = option(R.id.res1200pButton, 3);
        res1080pButton = option(R.id.res1080pButton, 3);
        res960pButton = option(R.id.res960pButton, 3);
        res720pButton = option(R.id.res720pButton, 3);
        res640pButton = option(R.id.res640pButton, 3);
        res480pButton = option(R.id.res480pButton, 3);
        res360pButton = option(R.id.res360pButton, 3);
        res320pButton = option(R.id.res320pButton, 3);
        res240pButton = option(R.id.res240pButton, 3);
        res144pButton = option(R.id.res144pButton, 3);
        res3840x2160Button = option(R.id.res3840x2160Button, 3);
        res2560x1440Button = option(R.id.res2560x1440Button, 3);
        res1920x1080Button = option(R.id.res1920x1080Button, 3);
        res1280x720Button = option(R.id.res1280x720Button, 3);
        res854x480Button = option(R.id.res854x480Button, 3);
        res640x360Button = option(R.id.res640x360Button, 3);
        res426x240Button = option(R.id.res426x240Button, 3);
        ratio9x16Button = option(R.id.ratio9x16Button, 3);
        ratio4x5Button = option(R.id.ratio4x5Button, 3);
        ratio1x1Button = option(R.id.ratio1x1Button, 3);
        ratio16x9Button = option(R.id.ratio16x9Button, 3);
        ratio4x3Button = option(R.id.ratio4x3Button, 3);

        // The settings are static and outlive a run: start from MP4, high quality, source size.
        mp4Button.performClick();
        highButton.performClick();
        originalButton.performClick();

        consentManager = new R1(this);
        // This callback covers consent that allows requests only once consent information arrives.
        // It uses its own AdInitListener tag.
        consentManager.a(error -> {
            if (((AdLoadChecker) consentManager.b).canRequestAds()) {
                MobileAds.initialize(this, new AdInitListener(this, 0));
            }
        });
        // Covers consent that already allows requests at start. Both paths can run, each with a
        // different listener tag.
        if (((AdLoadChecker) consentManager.b).canRequestAds()) {
            MobileAds.initialize(this, new AdInitListener(this, 1));
        }
    }

    @Override
    public void onDestroy() {
        // Frees the native ad, if one was loaded, before the activity goes away.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }
}
