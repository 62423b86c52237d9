package com.google.android.gms.internal.measurement;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for an R8-merged holder of the Play services measurement library: a flag that a content
 * observer sets when the observed data changes.
 */
public final class K1_2 {
    public final AtomicBoolean a = new AtomicBoolean();
}
