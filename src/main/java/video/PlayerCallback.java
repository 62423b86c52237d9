/*
 * Serves VidMyPlayer in two roles: as the listener called when consent gathering ends, and as the
 * callback for the result of its delete request. On the consent path it logs any error, starts
 * MobileAds with a MobileAdsInitListener when canRequestAds allows it, and refreshes the menu when
 * privacy options are required. On the delete path a toast depends on success, but the progress
 * dialog is always closed and the user is always returned to VidMyVideo.
 */
package video;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ads.FormErrorListener;

import com.google.android.gms.ads.MobileAds;

import consent.AdLoadChecker;

import java.util.Arrays;

import result.LoadResult;

import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidMyVideo;
import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidMyPlayer;

/**
 * VidMyPlayer's consent-gathering callback (starts the ads SDK once ads may be requested) and the result of
 * its delete request (back to VidMyVideo either way).
 */
public final class PlayerCallback implements FormErrorListener, ActivityResultCallback<ActivityResult> {
    public final VidMyPlayer player;

    public PlayerCallback(VidMyPlayer player) {
        this.player = player;
    }

    @Override
    public void onFormError(LoadResult loadResult) {
        // A null loadResult only skips the log line. The checks below run either way, so ads start
        // whenever consent already permits them, even after a form error.
        if (loadResult != null) {
            Log.w("====", loadResult.code + ": " + loadResult.message);
        }
        if (((AdLoadChecker) player.consentManager.b).canRequestAds()) {
            // The listener loads VidMyPlayer's native ad once the SDK finishes. The request
            // configuration is set right after the initialize call.
            MobileAds.initialize(player, new MobileAdsInitListener(player, 0));
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
                    .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build());
        }
        // invalidateOptionsMenu makes the activity rebuild its options menu, so the menu reflects
        // the privacy-options requirement.
        if (player.consentManager.isPrivacyOptionsRequired()) {
            player.invalidateOptionsMenu();
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any other result code still leads back to the list. Only the toast depends on success.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(player, "deleted", Toast.LENGTH_SHORT).show();
        }
        // The dialog may never have been created or may already be closed, and both cases are
        // checked before dismissing.
        if (player.progressDialog != null && player.progressDialog.isShowing()) {
            player.progressDialog.dismiss();
        }
        Intent intent = new Intent(player, VidMyVideo.class);
        // CLEAR_TOP removes the screens above an existing VidMyVideo in the task instead of
        // stacking a second one. finish then closes this player.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        player.startActivity(intent);
        player.finish();
    }
}
