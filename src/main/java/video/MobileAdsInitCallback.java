/*
 * Connects ads-SDK start-up to VidVideoPlayer. An instance is handed to MobileAds.initialize, and
 * when the SDK reports completion it asks the player to load an interstitial ad and then a native
 * ad.
 */
package video;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidVideoPlayer;

// Once the ads SDK is ready, VidVideoPlayer loads its ads.
public final class MobileAdsInitCallback implements OnInitializationCompleteListener {
    public final VidVideoPlayer player;
    public final int kind;

    public MobileAdsInitCallback(VidVideoPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The status is not inspected, so both loads are attempted however initialization went.
        VidVideoPlayer.loadInterstitialAd(player);
        VidVideoPlayer.loadNativeAd(player);
    }
}
