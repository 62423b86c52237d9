/*
 * Ad listener that only reacts to load failures, writing the error's domain, numeric code and
 * message to the error log under the tag "error". Every variant value runs the same formatting, so
 * the number passed to the constructor changes nothing in the output. All other AdListener events
 * keep the base class behaviour.
 */
package app.player;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.Locale;

public final class AdLoadErrorLogger extends AdListener {
    /**
     * Selects a switch branch, but all branches, including default, emit identical text.
     */
    public final int variant;

    public AdLoadErrorLogger(int i) {
        this.variant = i;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.variant) {
            case 0:
                // Example: domain "sdk", code 3 and message "No fill." give "==domain: sdk, code:
                // 3, message: No fill."; %d takes a boxed integer, hence Integer.valueOf, and the
                // default locale only affects how that number is written.
                Log.e("error", "==" + String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()));
                return;
            case 1:
                Log.e("error", "==" + String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()));
                return;
            case 2:
                Log.e("error", "==" + String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()));
                return;
            case 3:
                Log.e("error", "==" + String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()));
                return;
            case 4:
                Log.e("error", "==" + String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()));
                return;
            case 5:
                Log.e("error", "==" + String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()));
                return;
            default:
                Log.e("error", "==" + String.format(Locale.getDefault(), "domain: %s, code: %d, message: %s",
                        loadAdError.getDomain(), Integer.valueOf(loadAdError.getCode()), loadAdError.getMessage()));
                return;
        }
    }
}
