/*
 * Click handler for VideoPlayer dialogs, choosing by variant. 0 releases the player view, shows a
 * blocking progress dialog and submits a TaskRunner to the shared executor. 1 returns to
 * HomeActVid and finishes the player, then shows the cached interstitial or starts loading one.
 * Any other value opens the app's store page. Each branch dismisses the dialog before acting.
 */
package app.player;

import app.dispatch.TaskRunner;

import app.ads.ThreadPools;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import valvidor.videotomp3converter.mediaconverter.HomeActVid;
import valvidor.videotomp3converter.mediaconverter.mediadirmp3.VideoPlayer;

public final class VideoPlayerDialogClickListener implements DialogInterface.OnClickListener {
    public final int variant;
    public final VideoPlayer videoPlayer;

    public VideoPlayerDialogClickListener(VideoPlayer videoPlayer2, int i) {
        this.variant = i;
        this.videoPlayer = videoPlayer2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch(this.variant) {
            case 0:
                dialogInterface.dismiss();
                VideoPlayer videoPlayer2 = this.videoPlayer;
                videoPlayer2.playerView.release();
                videoPlayer2.progressDialog = new ProgressDialog(videoPlayer2);
                // Style 0 is STYLE_SPINNER; with setCancelable(false) the dialog stays until code
                // dismisses it, which VideoPlayerCallbacks does when the result comes back.
                videoPlayer2.progressDialog.setProgressStyle(0);
                videoPlayer2.progressDialog.setMessage("Deleting Audio...");
                videoPlayer2.progressDialog.setCancelable(false);
                videoPlayer2.progressDialog.show();
                try {
                    ThreadPools.EXECUTOR.execute(new TaskRunner(this, 12));
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                dialogInterface.dismiss();
                VideoPlayer videoPlayer3 = this.videoPlayer;
                Intent intent = new Intent(videoPlayer3, HomeActVid.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                videoPlayer3.startActivity(intent);
                // The ad below is shown after finish() has been called, using this same activity
                // as its host.
                videoPlayer3.finish();
                try {
                    InterstitialAd interstitialAd = videoPlayer3.interstitialAd;
                    // AdLoadCallback sets this field when an ad loads, and AdFullScreenCallback
                    // clears it after dismissal or a failed show, so null means none is ready and
                    // a load is started instead.
                    if (interstitialAd != null) {
                        interstitialAd.show(videoPlayer3);
                    } else if (interstitialAd == null) {
                        VideoPlayer.loadInterstitialAd(videoPlayer3);
                    }
                    return;
                } catch (Exception e2) {
                    return;
                }
            default:
                dialogInterface.dismiss();
                Context context = this.videoPlayer;
                Uri parse = Uri.parse("market://details?id=" + context.getPackageName());
                // An ActivityNotFoundException from startActivity is not caught here and
                // propagates out of onClick.
                context.startActivity(new Intent("android.intent.action.VIEW", parse));
                return;
        }
    }
}
