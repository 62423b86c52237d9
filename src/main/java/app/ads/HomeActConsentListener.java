/*
 * Serves home twice: when consent gathering ends it decides on ads and the privacy menu, and when
 * the update check succeeds it may start an immediate update. Both paths act on fields of the
 * stored HomeActVid.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.MobileAds;

import consent.AdLoadChecker;

import java.util.Arrays;

import result.LoadResult;

import task.SuccessListener;

import updates.AppUpdateInfo;

import valvidor.videotomp3converter.mediaconverter.HomeActVid;

/**
 * Home's consent callback (ads start once consent allows them) and the success listener of the
 * app-update info task (an allowed immediate update starts the update flow, request code 89).
 */
public final class HomeActConsentListener implements FormErrorListener, SuccessListener {
    public final HomeActVid home;

    public HomeActConsentListener(HomeActVid home) {
        this.home = home;
    }

    @Override
    public void onFormError(LoadResult loadResult) {
        // A null result means no error; a non-null one is only logged, and the steps below run
        // either way, so a form error does not stop ads that consent already allows.
        if (loadResult != null) {
            Log.w("====", loadResult.code + ": " + loadResult.message);
        }
        if (((AdLoadChecker) home.consentManager.b).canRequestAds()) {
            MobileAds.initialize(home, new AdInitListener(home, 0));
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
                    .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build());
        }
        // invalidateOptionsMenu makes home build its menu again so the menu can reflect the
        // requirement.
        if (home.consentManager.isPrivacyOptionsRequired()) {
            home.invalidateOptionsMenu();
        }
    }

    @Override
    public void onSuccess(Object result) {
        AppUpdateInfo info = (AppUpdateInfo) result;
        // 2 is UPDATE_AVAILABLE, 1 is the immediate update type.
        if (info.updateAvailability() == 2 && info.isUpdateTypeAllowed(1)) {
            // Request code 89 is the code home's activity-result handling sees when the update
            // flow returns.
            home.appUpdateManager.startUpdateFlowForResult(info, 1, home, 89);
        }
    }
}
