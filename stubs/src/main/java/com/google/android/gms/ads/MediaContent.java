package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads media content (image or video) of a native ad. */
public interface MediaContent {
    VideoController getVideoController();
}
