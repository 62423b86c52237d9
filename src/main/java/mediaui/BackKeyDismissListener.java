/*
 * On the back key, stops the MergeAudio screen's player view and dismisses the dialog given at
 * construction.
 */
package mediaui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import valvidor.videotomp3converter.mediaconverter.mergeaudiomp3.MergeAudio;

// 按返回键时停止播放并关闭对话框
public final class BackKeyDismissListener implements DialogInterface.OnKeyListener {

    public final MergeAudio audio;
    public final Dialog dialog;

    public BackKeyDismissListener(MergeAudio audio, Dialog audioPlayerDialog) {
        super();
        this.audio = audio;
        this.dialog = audioPlayerDialog;
    }

    @Override
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
        // The key action is not checked, so this runs for each back-key event the dialog gets,
        // down and up alike.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.audio.playerView.stop();
            this.dialog.dismiss();
        }

        // Only the back key is consumed; volume and other keys go on to the system.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
