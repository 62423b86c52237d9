/*
 * Receives each native ad loaded for VidVideoPlayer and keeps exactly one live ad in
 * activity.nativeAd. It passes that ad to VideoInfo.show for the activity's adContainer, with a
 * VideoPlayerVideoCallback for its video events.
 */
package video;

import com.google.android.gms.ads.nativead.NativeAd;

import app.player.VideoPlayerVideoCallback;

import playerui.VideoInfo;

import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidVideoPlayer;

// Shows VidVideoPlayer's native ad in its ad container; an ad that arrives after the screen is gone is freed.
public final class NativeAdLoadedCallback implements NativeAd.OnNativeAdLoadedListener {
    public final VidVideoPlayer activity;

    public NativeAdLoadedCallback(VidVideoPlayer activity) {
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
        VideoInfo.show(activity.adContainer, nativeAd, new VideoPlayerVideoCallback());
    }
}
