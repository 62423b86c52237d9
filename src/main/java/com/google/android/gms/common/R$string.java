/*
 * Holds one Android string resource ID constant; instantiation is blocked privately.
 */
package com.google.android.gms.common;

public final class R$string {
    public static final int common_google_play_services_unknown_issue = 2131951687;

    private R$string() {
    }
}
