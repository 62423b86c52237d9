/*
 * Runs when the Mobile Ads SDK reports that initialization is done, and starts two loads for its
 * VideoPlayer: first an interstitial, then a native ad. Both switch branches are identical, so the
 * variant has no effect, and the initialization status passed in is not read.
 */
package app.player;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer;

public final class VideoPlayerInitListener implements OnInitializationCompleteListener {
    public final int variant;
    public final VideoPlayer player;

    public VideoPlayerInitListener(VideoPlayer videoPlayer, int i) {
        this.variant = i;
        this.player = videoPlayer;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (this.variant) {
            case 0:
                VideoPlayer videoPlayer = this.player;
                VideoPlayer.loadInterstitialAd(videoPlayer);
                VideoPlayer.loadNativeAd(videoPlayer);
                return;
            default:
                VideoPlayer videoPlayer2 = this.player;
                VideoPlayer.loadInterstitialAd(videoPlayer2);
                VideoPlayer.loadNativeAd(videoPlayer2);
                return;
        }
    }
}
