/*
 * Consent callback shared by several ad screens: kind decides which activity target is, where its
 * consentManager is read from, and a mode number passed on to mediaui.AdInitListener. After that
 * the same steps run for every screen: log any error, start the ads SDK if ad requests are
 * allowed, and rebuild the menu if privacy options are required.
 */
package app.dispatch;

import android.app.Activity;
import android.util.Log;

import ads.MobileAdsInitListener;

import app.ads.FormErrorListener;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.measurement.R1;

import consent.AdLoadChecker;

import java.util.Arrays;

import mediaui.AdInitListener;

import result.LoadResult;

import valvidor.videotomp3converter.mediaconverter.fgallery.FolderList;
import valvidor.videotomp3converter.mediaconverter.fgallery.Videowise;
import valvidor.videotomp3converter.mediaconverter.mergeaudiomp3.MergeAudio;
import valvidor.videotomp3converter.mediaconverter.myaudio.AudioSelect;
import valvidor.videotomp3converter.mediaconverter.selectvideomp4.OpenGallery;
import valvidor.videotomp3converter.mediaconverter.vidcon.Done;
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidMyVideo;

/**
 * The consent-gathered callback of the ad screens, by kind: 1 MergeAudio, 2 AudioSelect,
 * 4 OpenGallery, 6 Done, 7 VidMyVideo, 27 FolderList, 28 Videowise. Once consent allows ad
 * requests the ads SDK is initialised; a privacy-options requirement rebuilds the options menu.
 */
public final class TaggedDispatcher implements FormErrorListener {
    public final Object target;
    public final int kind;

    public TaggedDispatcher(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onFormError(LoadResult loadResult) {
        // A null loadResult means no error; a non-null one is only logged and does not stop the
        // steps below.
        if (loadResult != null) {
            Log.w("====", loadResult.code + ": " + loadResult.message);
        }
        R1 consent;
        int mode;
        // mode is used only for screens other than OpenGallery; the -1 given for kind 4 is never
        // read, because kind 4 takes its own listener.
        switch (kind) {
            case 1:
                consent = ((MergeAudio) target).consentManager;
                mode = 0;
                break;
            case 2:
                consent = ((AudioSelect) target).consentManager;
                mode = 1;
                break;
            case 4:
                consent = ((OpenGallery) target).consentManager;
                mode = -1;
                break;
            case 6:
                consent = ((Done) target).consentManager;
                mode = 2;
                break;
            case 7:
                consent = ((VidMyVideo) target).consentManager;
                mode = 3;
                break;
            case 27:
                consent = ((FolderList) target).consentManager;
                mode = 4;
                break;
            case 28:
                consent = ((Videowise) target).consentManager;
                mode = 5;
                break;
            // An unknown kind returns here, so no ads start and the menu is left alone.
            default:
                return;
        }
        Activity activity = (Activity) target;
        if (((AdLoadChecker) consent.b).canRequestAds()) {
            // OpenGallery gets a listener that loads its native ad when the SDK is ready; the
            // other screens share AdInitListener and are told apart only by mode.
            if (kind == 4) {
                MobileAds.initialize(activity, new MobileAdsInitListener((OpenGallery) target, 0));
            } else {
                MobileAds.initialize(activity, new AdInitListener(mode));
            }
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
                    .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build());
        }
        // Checked whether or not ads were allowed, so the menu is rebuilt even when ad requests
        // are refused.
        if (consent.isPrivacyOptionsRequired()) {
            activity.invalidateOptionsMenu();
        }
    }
}
