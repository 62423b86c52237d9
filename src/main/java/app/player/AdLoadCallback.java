/*
 * Receives the result of an interstitial load and stores it on the screen that asked for it. A
 * loaded ad is written to the owner's interstitialAd field, and a failed load writes null there.
 * Variant selects the owner's class: 0 for VideoPlayer, 1 for VidVideoPlayer, otherwise
 * HomeActVid. On success it also attaches an AdFullScreenCallback that points back to this object,
 * so the same owner is cleared again when the ad is dismissed or cannot be shown.
 */
package app.player;

import android.util.Log;

import base.AdHost;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import valvidor.videotomp3converter.mediaconverter.HomeActVid;
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer;
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidVideoPlayer;

public final class AdLoadCallback extends InterstitialAdLoadCallback {
    public final int variant;
    /**
     * Typed as AdHost but cast to a concrete screen by variant; a mismatch throws
     * ClassCastException.
     */
    public final AdHost owner;

    public AdLoadCallback(AdHost host, int i) {
        this.variant = i;
        this.owner = host;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.variant) {
            case 0:
                ((VideoPlayer) this.owner).interstitialAd = null;
                return;
            case 1:
                ((VidVideoPlayer) this.owner).interstitialAd = null;
                return;
            default:
                ((HomeActVid) this.owner).interstitialAd = null;
                return;
        }
    }

    @Override
    public final void onAdLoaded(InterstitialAd obj) {
        Object obj2 = this.owner;
        switch (this.variant) {
            case 0:
                InterstitialAd interstitialAd = obj;
                ((VideoPlayer) obj2).interstitialAd = interstitialAd;
                Log.e("MyPlayer", "onAdLoaded");
                // The full-screen callback reaches owner through this object, so it must get this
                // instance and the matching variant.
                interstitialAd.setFullScreenContentCallback(new AdFullScreenCallback(this, 0));
                return;
            case 1:
                InterstitialAd interstitialAd2 = obj;
                ((VidVideoPlayer) obj2).interstitialAd = interstitialAd2;
                Log.e("VidMyPlayer", "onAdLoaded");
                interstitialAd2.setFullScreenContentCallback(new AdFullScreenCallback(this, 1));
                return;
            default:
                InterstitialAd interstitialAd3 = obj;
                ((HomeActVid) obj2).interstitialAd = interstitialAd3;
                Log.e("HomeActVid", "onAdLoaded");
                // Variant 2 falls into AdFullScreenCallback's default branch, which casts to
                // HomeActVid just as this default branch does.
                interstitialAd3.setFullScreenContentCallback(new AdFullScreenCallback(this, 2));
                return;
        }
    }
}
