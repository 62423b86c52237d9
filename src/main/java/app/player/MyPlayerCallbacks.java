/*
 * Two callbacks bound to one MyPlayer screen. After the consent form flow, onFormError logs any
 * error. When ads may be requested, it starts the Mobile Ads SDK with a listener that loads a
 * native ad. It refreshes the options menu when privacy options are required. onActivityResult
 * handles the result of an activity the player launched: on every result code it dismisses a
 * showing progress dialog, opens AudioSelect with a cleared stack and finishes the player. Only
 * RESULT_OK also shows a "deleted" toast.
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

import valvidor.videotomp3converter.mediaconverter.mediadirmp3.MyPlayer;
import valvidor.videotomp3converter.mediaconverter.myaudio.AudioSelect;

import result.LoadResult;

	public final class MyPlayerCallbacks implements FormErrorListener, ActivityResultCallback<ActivityResult> {
		public final MyPlayer player;

		public MyPlayerCallbacks(MyPlayer myPlayer) {
			this.player = myPlayer;
		}

		@Override
		public void onFormError(LoadResult loadResult) {
			MyPlayer myPlayer = this.player;
			// With a null result nothing is logged, and the ad setup below runs either way.
			if(loadResult != null)
				android.util.Log.w("====", loadResult.code + ": " + loadResult.message);
			final MyPlayer myPlayer1 = myPlayer;
			if (((AdLoadChecker) myPlayer1.consentManager.b).canRequestAds()) {

				android.util.Log.e("SDK LOAD", "SDK LOAD");
				// The native ad load sits in the completion listener, so it waits until SDK
				// initialization has finished.
				MobileAds.initialize(myPlayer1, new MyPlayerInitListener(myPlayer1, 0));
				// Copies the current request configuration via toBuilder() and replaces only its
				// test device list.
				MobileAds.setRequestConfiguration(MobileAds.getRequestConfiguration().toBuilder()
						.setTestDeviceIds(Arrays.asList("YOUR_TEST_DEVICE_ID")).build());
			}

			if (myPlayer1.consentManager.isPrivacyOptionsRequired()) {
				// Forces the options menu to be rebuilt so it reflects the privacy options
				// requirement.
				myPlayer1.invalidateOptionsMenu();
			}
		}


		@Override
		public void onActivityResult(ActivityResult activityResult) {
			ActivityResult activityResult1 = activityResult;
			MyPlayer myPlayer = this.player;
			Log.e("==Code", "" + activityResult1.getResultCode());
			if (activityResult1.getResultCode() == Activity.RESULT_OK) {
				Toast.makeText(myPlayer, "deleted", Toast.LENGTH_SHORT).show();
				// The null check covers the case where no progress dialog was ever created, and
				// isShowing() the case where it is already closed.
				if (myPlayer.progressDialog != null && myPlayer.progressDialog.isShowing()) {
					myPlayer.progressDialog.dismiss();
				}
				final Intent intent = new Intent(myPlayer, AudioSelect.class);
				// CLEAR_TOP drops any activities above an existing AudioSelect, and finish() below
				// takes this player off the back stack as well.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				myPlayer.startActivity(intent);
				myPlayer.finish();
			}else {

				if (myPlayer.progressDialog != null && myPlayer.progressDialog.isShowing()) {
					myPlayer.progressDialog.dismiss();
				}
				final Intent intent =
						new Intent(myPlayer, AudioSelect.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
				myPlayer.startActivity(intent);
				myPlayer.finish();
			}

		}
	}
