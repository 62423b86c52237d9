package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads load callback of full-screen ad formats. */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
