// Stands for a GMS Ads internal (obfuscated name kept): a step that fills a request builder.
package com.google.android.gms.internal.ads;

public interface g6 {
    void c(e7 builder);
}
