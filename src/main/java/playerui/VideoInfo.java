/*
 * Receives native ads for the VideoPlayer screen and binds each one to an inflated NativeAdView.
 * The screen owns its current ad in activity.nativeAd. onNativeAdLoaded replaces that ad and
 * destroys the old one. show does the view binding and takes any container and video callbacks, so
 * it does not depend on this screen.
 */
package playerui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.player.VideoPlayerVideoCallback;

import valvidor.videotomp3converter.mediaconverter.R;
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer;

/**
 * Shows VideoPlayer's native ad in its ad container once it has loaded.
 */
public final class VideoInfo implements NativeAd.OnNativeAdLoadedListener {

    public final VideoPlayer activity;

    public VideoInfo(VideoPlayer activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // An ad that arrives after the screen is destroyed is destroyed at once instead of being
        // attached to dead views.
        if (activity.isDestroyed()) {
            nativeAd.destroy();
            return;
        }
        // The previous ad is destroyed before it is replaced, so the screen holds one ad at a
        // time.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = nativeAd;
        show(activity.adContainer, nativeAd, new VideoPlayerVideoCallback());
    }

    /** Fills the native-ad layout with the ad and puts it into the container. */
    public static void show(FrameLayout container, NativeAd nativeAd, VideoController.VideoLifecycleCallbacks callbacks) {
        // Inflated with attachToRoot false so the view can be filled first; removeAllViews below
        // then drops any earlier ad view.
        NativeAdView adView = (NativeAdView) LayoutInflater.from(container.getContext())
                .inflate(R.layout.native_ad, container, false);
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(nativeAd.getHeadline());
        adView.setHeadlineView(headline);
        TextView body = adView.findViewById(R.id.ad_body);
        body.setText(nativeAd.getBody());
        adView.setBodyView(body);
        TextView action = adView.findViewById(R.id.ad_call_to_action);
        action.setText(nativeAd.getCallToAction());
        adView.setCallToActionView(action);
        ImageView icon = adView.findViewById(R.id.ad_app_icon);
        // With no icon, the image view stays empty but is still registered as the icon view.
        if (nativeAd.getIcon() != null) {
            icon.setImageDrawable(nativeAd.getIcon().getDrawable());
        }
        adView.setIconView(icon);
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        MediaContent mediaContent = nativeAd.getMediaContent();
        // Only ads with media content get the video lifecycle callbacks.
        if (mediaContent != null) {
            mediaContent.getVideoController().setVideoLifecycleCallbacks(callbacks);
        }
        // setNativeAd comes after every asset view is registered, so all of them are in place when
        // the ad is bound.
        adView.setNativeAd(nativeAd);
        container.removeAllViews();
        container.addView(adView);
        // The container is made visible last, once the new view is inside it.
        container.setVisibility(View.VISIBLE);
    }
}
