package com.google.ads.mediation.admob;

/** Stand-in for the AdMob mediation adapter; the app names its class for request extras only. */
public final class AdMobAdapter {
}
