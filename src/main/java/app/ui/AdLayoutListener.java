package app.ui;

import consent.AdLoadChecker;

import android.util.Log;
import android.view.ViewTreeObserver;

import valvidor.videotomp3converter.mediaconverter.myaudio.AudioSelect;

/**
 * Fires on every layout pass; the atomic flag lets loadBannerAd run only on the first pass after
 * loaded is clear.
 */
public final class AdLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final AudioSelect activity;

    public AdLayoutListener(AudioSelect audioSelect, int i) {
        this.type = i;
        this.activity = audioSelect;
    }

    @Override
    public final void onGlobalLayout() {
        int i = this.type;
        AudioSelect mainActivity;
        // A nonzero type loads the banner without the canRequestAds check.
        if (i != 0) {
            mainActivity = this.activity;
            if (!mainActivity.loaded.getAndSet(true)) {
                Log.e("BannerAds", "BannerAds");
                mainActivity.loadBannerAd();
            }
        } else {
            mainActivity = this.activity;
            // The flag is set before canRequestAds is consulted, so a refusal here is not retried on
            // later layouts.
            if (!mainActivity.loaded.getAndSet(true) && ((AdLoadChecker) mainActivity.consentManager.b).canRequestAds()) {
                mainActivity.loadBannerAd();
            }
        }
    }
}
