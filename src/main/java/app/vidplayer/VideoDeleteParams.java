/*
 * Dialog click listener for VidMyPlayer; variant, fixed when the listener is made, picks the
 * action and the pressed button is ignored. The dialog is dismissed first in every case.
 */
package app.vidplayer;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.ads.ThreadPools;
import app.dispatch.TaskRunner;

import valvidor.videotomp3converter.mediaconverter.vidmyplayer.VidMyPlayer;

/**
 * VidMyPlayer's dialog buttons: variant 0 deletes the video, 1 leaves for VidMyVideo, any other
 * value opens the store page.
 */
public final class VideoDeleteParams implements DialogInterface.OnClickListener {
    public final VidMyPlayer player;
    public final int variant;

    public VideoDeleteParams(VidMyPlayer player, int variant) {
        this.player = player;
        this.variant = variant;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (variant) {
            case 0:
                // The player lets go of the file; the spinner stays until the delete has finished.
                player.videoView.release();
                // Style 0 is the spinner; the dialog is kept on the player and back cannot cancel
                // it while the delete runs.
                player.progressDialog = new ProgressDialog(player);
                player.progressDialog.setProgressStyle(0);
                player.progressDialog.setMessage("Deleting Video...");
                player.progressDialog.setCancelable(false);
                player.progressDialog.show();
                try {
                    // TaskRunner kind 24 receives this listener, and through it the player, and
                    // runs on the shared single-thread executor after any queued work.
                    ThreadPools.EXECUTOR.execute(new TaskRunner(this, 24));
                } catch (Exception e) {
                }
                return;
            case 1:
                // Leaving only runs the player's updateTask; no ad is shown on this path.
                player.updateTask.run();
                return;
            default:
                // The market scheme opens the store listing for this app's package.
                Uri uri = Uri.parse("market://details?id=" + player.getPackageName());
                player.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        }
    }
}
