// Stands for a GMS Ads internal (obfuscated name kept): a flag read for its side effect only.
package com.google.android.gms.internal.ads;

public final class Qf {
    public static int u0;
}
