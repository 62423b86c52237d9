package com.google.android.gms.ads;

import android.content.Context;

/** Stand-in for a Google Mobile Ads banner size, in dp. */
public final class AdSize {
    /**
     * No getWidth or getHeight, unlike the SDK's AdSize.
     */
    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * An anchored adaptive banner of the given width: at most 15% of the screen height and 90 dp
     * high, at least 50 dp.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int screenHeightDp = context.getResources().getConfiguration().screenHeightDp;
        return new AdSize(width, Math.max(50, Math.min(90, Math.round(screenHeightDp * 0.15f))));
    }
}
