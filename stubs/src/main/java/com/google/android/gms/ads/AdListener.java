package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads ad event listener. */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
