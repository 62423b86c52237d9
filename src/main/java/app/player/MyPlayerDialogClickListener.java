/*
 * Click handler for MyPlayer dialogs, where variant picks the action. 0 releases the media player,
 * shows a non-cancelable progress dialog and hands a TaskRunner to the shared executor. 1 closes
 * the player, and any other value opens the app's store listing. Every branch dismisses the dialog
 * first.
 */
package app.player;

import app.dispatch.TaskRunner;

import app.ads.ThreadPools;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import valvidor.videotomp3converter.mediaconverter.mediadirmp3.MyPlayer;

public final class MyPlayerDialogClickListener implements DialogInterface.OnClickListener {
		public final int variant;
		public final MyPlayer myPlayer;

		public MyPlayerDialogClickListener(MyPlayer myPlayer, int i) {
			this.variant = i;
			this.myPlayer = myPlayer;
		}

		@Override
		public final void onClick(DialogInterface dialogInterface, int i) {
			switch (this.variant) {
				case 0:
					dialogInterface.dismiss();
					MyPlayer myPlayer = this.myPlayer;
					myPlayer.mediaPlayer.release();
					myPlayer.progressDialog = new ProgressDialog(myPlayer);
					// Style 0 is ProgressDialog.STYLE_SPINNER, an indeterminate spinner.
					myPlayer.progressDialog.setProgressStyle(0);
					myPlayer.progressDialog.setMessage("Deleting Audio...");
					// Back cannot close it; it stays until code dismisses it, as MyPlayerCallbacks
					// does when the result comes back.
					myPlayer.progressDialog.setCancelable(false);
					myPlayer.progressDialog.show();
					try {
						ThreadPools.EXECUTOR
								.execute(new TaskRunner(this, 9));
						return;
					} catch (Exception unused) {
						return;
					}
				case 1:
					dialogInterface.dismiss();
					this.myPlayer.finish();
					return;
				default:
					dialogInterface.dismiss();
					Context myPlayer1 = this.myPlayer;
					// The market URI carries this app's own package name; if no app can handle it,
					// the ActivityNotFoundException is caught and nothing happens.
					Uri parse = Uri.parse("market://details?id=" + myPlayer1.getPackageName());
					try {
						myPlayer1.startActivity(new Intent("android.intent.action.VIEW", parse));
					} catch (ActivityNotFoundException e) {
					}
					return;
			}
		}
	}
