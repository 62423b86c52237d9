// Stands for a GMS Ads protobuf-lite builder of S6 (obfuscated names kept: b = instance, d() = copyOnWrite, b() = build).
package com.google.android.gms.internal.ads;

public final class VC {
    public Object b;
    private boolean built;

    public VC(S6 instance) {
        b = instance;
    }

    public void d() {
        if (built) {
            b = ((S6) b).clone();
            built = false;
        }
    }

    public Object b() {
        built = true;
        return b;
    }
}
