package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Google Mobile Ads banner view: a real view that can sit in a layout. There is
 * no ad server here, so every load fails (logged as the SDK does) and the view stays empty.
 */
public class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    /**
     * The request is ignored and no listener is told; the SDK's AdView reports failures to its
     * AdListener.
     */
    public void loadAd(AdRequest request) {
        LoadAdError error = new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", MobileAds.ERROR_DOMAIN);
        new Handler(Looper.getMainLooper()).post(() -> Log.i("Ads", "Ad failed to load : " + error.getCode()));
    }

    /** Nothing was loaded, so there is nothing to release, stop or restart. */
    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
