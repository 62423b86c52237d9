/*
 * Callback for ad SDK initialization that passes the stored ConvertParameter to
 * ConvertParameter.onAdsInitialized once the SDK reports completion. The type value picks a switch
 * branch, but every branch makes that same call, so any type behaves alike; the
 * InitializationStatus argument is not read.
 */
package ui;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import valvidor.videotomp3converter.mediaconverter.vidcon.ConvertParameter;

public final class AdInitListener implements OnInitializationCompleteListener {
  public final ConvertParameter parameter;
  public final int type;

  public AdInitListener(ConvertParameter parameter, int i) {
    this.type = i;
    this.parameter = parameter;
  }

  @Override
  public final void onInitializationComplete(InitializationStatus initializationStatus) {
    switch (this.type) {
      case 0:
        ConvertParameter.onAdsInitialized(this.parameter);
        return;
      default:
        ConvertParameter.onAdsInitialized(this.parameter);
        return;
    }
  }
}
