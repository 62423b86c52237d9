/*
 * A global-layout hook for VidMyVideo that starts its banner load at most once.
 */
package video;

import android.view.ViewTreeObserver;

import consent.AdLoadChecker;

import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidMyVideo;

// Loads VidMyVideo's banner on the first layout pass, once ads may be requested.
public final class VideoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final VidMyVideo activity;
    public final int kind;

    public VideoLayoutListener(VidMyVideo activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onGlobalLayout() {
        // getAndSet(true) sets isLoaded on the first layout pass, so later passes never reach
        // canRequestAds. If ads are not yet allowed on that pass, this listener never retries the
        // banner.
        if (!activity.isLoaded.getAndSet(true) && ((AdLoadChecker) activity.consentManager.b).canRequestAds()) {
            activity.loadBannerAd();
        }
    }
}
