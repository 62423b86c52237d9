package com.google.android.gms.ads.internal;

import com.google.android.gms.ads.internal.util.zzs;

/** Stand-in for a Google Mobile Ads internal registry; zzq gives its utility object. */
public final class zzv {
    private static final zzs UTIL = new zzs();

    private zzv() {
    }

    public static zzs zzq() {
        return UTIL;
    }
}
