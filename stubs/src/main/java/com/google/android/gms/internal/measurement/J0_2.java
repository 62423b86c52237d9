package com.google.android.gms.internal.measurement;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.List;

/** Stand-in for an R8 outline helper: sets the test device ids and applies the configuration. */
public final class J0_2 {
    private J0_2() {
    }

    public static void m(RequestConfiguration.Builder builder, List<String> testDeviceIds) {
        MobileAds.setRequestConfiguration(builder.setTestDeviceIds(testDeviceIds).build());
    }
}
