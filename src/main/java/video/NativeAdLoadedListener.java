/*
 * Receives each native ad loaded for VidMyPlayer and keeps exactly one live ad in
 * activity.nativeAd. It passes that ad to VideoInfo.show for the activity's adContainer, with a
 * MyPlayerVideoCallback for its video events.
 */
package video;

import com.google.android.gms.ads.nativead.NativeAd;

import app.player.MyPlayerVideoCallback;

import playerui.VideoInfo;

import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidMyPlayer;

// Shows VidMyPlayer's native ad in its ad container; an ad that arrives after the screen is gone is freed.
public final class NativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final VidMyPlayer activity;

    public NativeAdLoadedListener(VidMyPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // A load can finish after the activity has been destroyed, so that ad is destroyed at once
        // instead of being stored or shown.
        if (activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        // The previous ad is destroyed before the field is overwritten, so a repeated load never
        // leaves an ad that nothing can free.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
        VideoInfo.show(activity.adContainer, nativeAd, new MyPlayerVideoCallback());
    }
}
