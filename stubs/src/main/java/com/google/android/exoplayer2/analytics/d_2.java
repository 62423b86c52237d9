package com.google.android.exoplayer2.analytics;

/** Stand-in for an R8-merged holder of two values (the UMP form-load request: form and listener). */
public final class d_2 {
    public Object b;
    public Object c;
}
