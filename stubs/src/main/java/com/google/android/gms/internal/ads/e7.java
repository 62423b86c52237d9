// Stands for a GMS Ads protobuf-lite builder of f7 (obfuscated names kept: b = instance, d() = copyOnWrite).
package com.google.android.gms.internal.ads;

public final class e7 {
    public Object b = new f7();

    public void d() {
    }
}
