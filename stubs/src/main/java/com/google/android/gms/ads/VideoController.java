package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads video controller of a native ad's media. */
public final class VideoController {
    /**
     * Stored but never called, unlike the SDK.
     */
    private VideoLifecycleCallbacks callbacks;

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    /** Video events of an ad; every one is optional. */
    public abstract static class VideoLifecycleCallbacks {
    }
}
