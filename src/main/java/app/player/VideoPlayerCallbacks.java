/*
 * A pair of callbacks bound to one VideoPlayer. After the consent form flow, onFormError logs any
 * error. When ad requests are allowed, it initializes the Mobile Ads SDK with a listener that then
 * loads an interstitial and a native ad. It refreshes the options menu if privacy options are
 * required. onActivityResult dismisses a showing progress dialog, returns to HomeActVid with a
 * cleared stack and finishes the player on every result code. Only RESULT_OK adds a "deleted"
 * toast.
 */
package app.player;

import consent.AdLoadChecker;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.ads.FormErrorListener;

import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;

import valvidor.videotomp3converter.mediaconverter.HomeActVid;
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer;

import result.LoadResult;

public final class VideoPlayerCallbacks implements FormErrorListener, ActivityResultCallback<ActivityResult> {
    public final VideoPlayer videoPlayer;

    public VideoPlayerCallbacks(VideoPlayer videoPlayer2) {
        this.videoPlayer = videoPlayer2;
    }

    @Override
    public final void onFormError(LoadResult loadResult) {
        VideoPlayer videoPlayer2 = this.videoPlayer;
        if (loadResult != null) {
            Log.w("====", loadResult.code + ": " + loadResult.message);
        }
        // The check reads the consent state at call time; when it is false, this path neither
        // starts the SDK nor loads any ads.
        if (((AdLoadChecker) videoPlayer2.consentManager.b).canRequestAds()) {
            Log.e("SDK LOAD", "SDK LOAD");
            MobileAds.initialize(videoPlayer2, new VideoPlayerInitListener(videoPlayer2, 0));
            // Only the test device list changes; the rest of the existing request configuration is
            // kept through toBuilder().
            MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
                    .setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build());
        }
        if (videoPlayer2.consentManager.isPrivacyOptionsRequired()) {
            videoPlayer2.invalidateOptionsMenu();
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        ActivityResult activityResult = result;
        VideoPlayer videoPlayer2 = this.videoPlayer;
        // The code is logged before branching, so both outcomes leave a log line.
        Log.e("==Code", "" + activityResult.getResultCode());
        if (activityResult.getResultCode() == Activity.RESULT_OK) {
            Toast.makeText(videoPlayer2, "deleted", Toast.LENGTH_SHORT).show();
            // The null check covers a dialog that was never created, and isShowing() one that is
            // already closed.
            if (videoPlayer2.progressDialog != null && videoPlayer2.progressDialog.isShowing()) {
                videoPlayer2.progressDialog.dismiss();
            }
            Intent intent = new Intent(videoPlayer2, HomeActVid.class);
            // CLEAR_TOP drops activities above an existing HomeActVid; together with finish() the
            // player is not left on the back stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            videoPlayer2.startActivity(intent);
            videoPlayer2.finish();
        } else {
            if (videoPlayer2.progressDialog != null && videoPlayer2.progressDialog.isShowing()) {
                videoPlayer2.progressDialog.dismiss();
            }
            Intent intent2 = new Intent(videoPlayer2, HomeActVid.class);
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            videoPlayer2.startActivity(intent2);
            videoPlayer2.finish();
        }
    }
}
