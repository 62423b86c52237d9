/*
 * Called once the Mobile Ads SDK finishes initializing, it loads a native ad into its MyPlayer.
 * Both switch branches do the same, so the variant does not change the outcome, and the
 * initialization status is not read.
 */
package app.player;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import valvidor.videotomp3converter.mediaconverter.mediadirmp3.MyPlayer;

public final class MyPlayerInitListener implements OnInitializationCompleteListener {
    public final int variant;
    public final MyPlayer player;

    public MyPlayerInitListener(MyPlayer myPlayer, int i) {
        this.variant = i;
        this.player = myPlayer;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
        switch (this.variant) {
            case 0:
                MyPlayer.loadNativeAd(this.player);
                return;
            default:
                MyPlayer.loadNativeAd(this.player);
                return;
        }
    }
}
