// Stands for a GMS Ads protobuf-lite message (obfuscated name kept): an enabled flag and a mode.
package com.google.android.gms.internal.ads;

public final class S6 implements Cloneable {
    public boolean enabled;
    public int mode;

    /** A new builder. */
    public static VC y() {
        return new VC(new S6());
    }

    public boolean z() {
        return enabled;
    }

    public static void A(S6 message, boolean enabled) {
        message.enabled = enabled;
    }

    public static void B(S6 message, int mode) {
        message.mode = mode;
    }

    @Override
    public S6 clone() {
        try {
            return (S6) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
