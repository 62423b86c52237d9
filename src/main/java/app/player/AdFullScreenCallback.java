/*
 * Clears an owning screen's cached interstitial once that ad is dismissed or fails to show, so the
 * next show attempt finds null and a new ad has to be loaded. The owner is reached through the
 * AdLoadCallback that created this object. Variant picks the class the owner is cast to: 0 for
 * VideoPlayer, 1 for VidVideoPlayer, any other value for HomeActVid.
 */
package app.player;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import valvidor.videotomp3converter.mediaconverter.HomeActVid;
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer;
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidVideoPlayer;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    /**
     * Must match the real class of the load callback's owner, or the cast in a handler throws
     * ClassCastException.
     */
    public final int variant;
    /**
     * Declared as the base type, but both clearing handlers cast it to AdLoadCallback, so any
     * other InterstitialAdLoadCallback fails at the first event.
     */
    public final InterstitialAdLoadCallback loadCallback;

    public AdFullScreenCallback(InterstitialAdLoadCallback interstitialAdLoadCallback, int i) {
        this.variant = i;
        this.loadCallback = interstitialAdLoadCallback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch(this.variant) {
        case 0:
            ((VideoPlayer) ((AdLoadCallback) loadCallback).owner).interstitialAd = null;
            break;
        case 1:
            ((VidVideoPlayer) ((AdLoadCallback) loadCallback).owner).interstitialAd = null;
            break;
        default:
            ((HomeActVid) ((AdLoadCallback) loadCallback).owner).interstitialAd = null;
            break;
    }
}

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // Same clearing as on dismissal, so an ad that could not be shown is dropped rather than
        // tried again.
        switch(this.variant) {
        case 0:
            ((VideoPlayer) ((AdLoadCallback) loadCallback).owner).interstitialAd = null;
            break;
        case 1:
            ((VidVideoPlayer) ((AdLoadCallback) loadCallback).owner).interstitialAd = null;
            break;
        default:
            ((HomeActVid) ((AdLoadCallback) loadCallback).owner).interstitialAd = null;
            break;
    }
}

    @Override
    public final void onAdShowedFullScreenContent() {
        int i = this.variant;
    }
}
