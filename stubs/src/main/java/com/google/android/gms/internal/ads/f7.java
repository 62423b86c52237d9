// Stands for a GMS Ads protobuf-lite message (obfuscated name kept) that holds the S6 options.
package com.google.android.gms.internal.ads;

public final class f7 {
    public S6 options;

    public static void E(f7 message, S6 options) {
        message.options = options;
    }
}
