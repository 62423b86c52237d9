/*
 * Runs when the ads SDK has initialised, whatever the status, and starts both of home's ad loads
 * one after the other.
 */
package app.ads;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.player.AdLoadCallback;

import valvidor.videotomp3converter.mediaconverter.HomeActVid;

/**
 * Once the ads SDK is ready, home loads its interstitial ad, then its native ad. Every type does
 * the same.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
    public final HomeActVid home;
    public final int type;

    public AdInitListener(HomeActVid home, int type) {
        this.home = home;
        this.type = type;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The interstitial result goes to an AdLoadCallback of kind 2 bound to home; the native ad
        // load is done by the static HomeActVid.loadNativeAd, which takes the activity.
        InterstitialAd.load(home, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new AdLoadCallback(home, 2));
        HomeActVid.loadNativeAd(home);
    }
}
