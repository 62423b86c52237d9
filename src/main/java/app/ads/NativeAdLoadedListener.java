/*
 * Receives home's loaded native ad, keeps it in home.nativeAd and shows it in adContainer through
 * VideoInfo.show.
 */
package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import playerui.VideoInfo;

import valvidor.videotomp3converter.mediaconverter.HomeActVid;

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
        // Finishing or being recreated for a configuration change counts as gone too, because the
        // ad would land on a screen that is about to be replaced.
        if (home.isDestroyed() || home.isFinishing() || home.isChangingConfigurations()) {
            ad.destroy();
            return;
        }
        // The previous ad is destroyed before it is replaced, so only one ad is held.
        if (home.nativeAd != null) {
            home.nativeAd.destroy();
        }
        home.nativeAd = ad;
        VideoInfo.show(home.adContainer, ad, null);
    }
}
