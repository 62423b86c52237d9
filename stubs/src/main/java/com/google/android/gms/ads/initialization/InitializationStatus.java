package com.google.android.gms.ads.initialization;

/** Stand-in for the Google Mobile Ads initialization status; the app passes it through only. */
public interface InitializationStatus {
}
