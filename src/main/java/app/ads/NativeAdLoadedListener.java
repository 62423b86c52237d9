package app.ads;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import valvidor.videotomp3converter.mediaconverter.HomeActVid;
import valvidor.videotomp3converter.mediaconverter.R;

/**
 * Shows home's loaded native ad in its ad container; an ad that arrives after the screen is gone
 * is destroyed.
 */
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final HomeActVid home;

    public NativeAdLoadedListener(HomeActVid home) {
        this.home = home;
    }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        if (home.isDestroyed() || home.isFinishing() || home.isChangingConfigurations()) {
            ad.destroy();
            return;
        }
        if (home.nativeAd != null) {
            home.nativeAd.destroy();
        }
        home.nativeAd = ad;
        NativeAdView adView = (NativeAdView) home.getLayoutInflater().inflate(R.layout.native_ad, home.adContainer, false);
        TextView headline = adView.findViewById(R.id.ad_headline);
        TextView body = adView.findViewById(R.id.ad_body);
        Button callToAction = adView.findViewById(R.id.ad_call_to_action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        MediaView media = adView.findViewById(R.id.ad_media);
        headline.setText(ad.getHeadline());
        body.setText(ad.getBody());
        callToAction.setText(ad.getCallToAction());
        if (ad.getIcon() != null) {
            icon.setImageDrawable(ad.getIcon().getDrawable());
        }
        media.setMediaContent(ad.getMediaContent());
        adView.setHeadlineView(headline);
        adView.setBodyView(body);
        adView.setCallToActionView(callToAction);
        adView.setIconView(icon);
        adView.setMediaView(media);
        adView.setNativeAd(ad);
        home.adContainer.removeAllViews();
        home.adContainer.addView(adView);
        home.adContainer.setVisibility(View.VISIBLE);
    }
}
