package com.google.android.gms.internal.measurement;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for an R8-merged holder of the Play services measurement library: a cached value f guarded by
 * the lock e, the action c run when the cache is dropped, and the listeners g told of a change.
 */
public final class N1_2 {
    public final Object e = new Object();
    public volatile Object f;
    public Runnable c;
    public final List<Object> g = new ArrayList<>();
}
