/*
 * Receives the Google Mobile Ads initialization-complete callback and keeps an int mode fixed at
 * construction; the callback reads that mode, and each private status handler takes the same
 * InitializationStatus type the callback receives.
 */
package mediaui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

// 广告初始化监听
public final class AdInitListener implements OnInitializationCompleteListener {

    /**
     * Set once in the constructor and never changed.
     */
    public final int mode;

    public AdInitListener(int mode) {
        super();
        this.mode = mode;
    }

    private final void handleStatusA(InitializationStatus status) {
    }

    private final void handleStatusB(InitializationStatus status) {
    }

    private final void handleStatusC(InitializationStatus status) {
    }

    private final void handleStatusD(InitializationStatus status) {
    }

    private final void handleStatusE(InitializationStatus status) {
    }

    private final void handleStatusF(InitializationStatus status) {
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        int mode = this.mode;
    }
}
