/*
 * Global-layout callback that starts a banner ad load on the given Done only when it is the one
 * that first sets Done's completed flag. Type 0 also requires the consent manager's checker to
 * allow ad requests. Any other type skips that check and logs before loading. The type is fixed at
 * construction.
 */
package ui;

import consent.AdLoadChecker;

import android.util.Log;
import android.view.ViewTreeObserver;

import valvidor.videotomp3converter.mediaconverter.vidcon.Done;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final Done done;
  public final int type;

  public BannerLayoutListener(Done done, int i) {
    this.type = i;
    this.done = done;
  }

  @Override
  public final void onGlobalLayout() {
    switch (this.type) {
      case 0:
        Done done =  this.done;
        // getAndSet runs first, so the flag is set even when canRequestAds() is false. Later layout
        // passes will not retry.
        if (done.completed.getAndSet(true) || !((AdLoadChecker) done.consentManager.b).canRequestAds()) {
          return;
        }
        done.loadBannerAd();
        return;
      default:
        Done done2 = this.done;
        if (done2.completed.getAndSet(true)) {
          return;
        }
        Log.e("BannerAds", "BannerAds");
        done2.loadBannerAd();
        return;
    }
  }
}
