/*
 * Connects ads-SDK start-up to VidMyPlayer. When the SDK reports completion, the player loads its
 * native ad.
 */
package video;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidMyPlayer;

// Once the ads SDK is ready, VidMyPlayer loads its ads.
public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    public final VidMyPlayer player;
    public final int kind;

    public MobileAdsInitListener(VidMyPlayer player, int kind) {
        this.player = player;
        this.kind = kind;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // Only the native ad is loaded here, while MobileAdsInitCallback for VidVideoPlayer also
        // loads an interstitial.
        VidMyPlayer.loadNativeAd(player);
    }
}
