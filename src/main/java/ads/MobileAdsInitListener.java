/*
 * Callback for the end of the ads SDK's initialisation: it asks the stored OpenGallery to load its
 * native ad through the static OpenGallery.loadNativeAd.
 */
package ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import valvidor.videotomp3converter.mediaconverter.selectvideomp4.OpenGallery;

// Once the ads SDK is ready, the gallery loads its native ad.
public final class MobileAdsInitListener implements OnInitializationCompleteListener {
    public final OpenGallery gallery;
    public final int kind;

    public MobileAdsInitListener(OpenGallery gallery, int kind) {
        this.gallery = gallery;
        this.kind = kind;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The status is not inspected, so the load is tried whatever the SDK reports.
        OpenGallery.loadNativeAd(gallery);
    }
}
