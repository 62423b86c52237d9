/*
 * Receives OpenGallery's loaded native ad, keeps it in the activity's nativeAd field and shows it
 * in adContainer through VideoInfo.show.
 */
package ads;

import com.google.android.gms.ads.nativead.NativeAd;

import playerui.VideoInfo;

import valvidor.videotomp3converter.mediaconverter.selectvideomp4.OpenGallery;

// Shows OpenGallery's native ad in its ad container; an ad that arrives after the screen is gone is freed.
public final class NativeAdListener implements NativeAd.OnNativeAdLoadedListener {
    public final OpenGallery activity;

    public NativeAdListener(OpenGallery activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // A destroyed screen can no longer show the ad, so the ad is destroyed here instead of
        // being held.
        if (activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        // Only one ad is held at a time: a previous ad is destroyed before the new one replaces
        // it.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
        VideoInfo.show(activity.adContainer, nativeAd, null);
    }
}
