/*
 * Dialog button listener whose action is fixed by type; the clicked button index is ignored. Type
 * 0 casts the context to Done, so the context must be a Done; it then cancels that Done's cropper
 * and dismisses the dialog. Any other type calls zzv.zzq() and then passes the context and a
 * parsed support URL to zzs.zzU.
 */
package ui;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzv;

import valvidor.videotomp3converter.mediaconverter.vidcon.Done;

public final class DialogClickListener implements DialogInterface.OnClickListener {
  public final Context context;
  public final int type;

  public DialogClickListener(Context context, int i) {
    this.type = i;
    this.context = context;
  }

  @Override // android.content.DialogInterface.OnClickListener
  public final void onClick(DialogInterface dialogInterface, int i) {
    switch (this.type) {
      case 0:
        ((Done) this.context).cropper.cancel();
        dialogInterface.dismiss();
        return;
      default:
        zzv.zzq();
        zzs.zzU(this.context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
        return;
    }
  }
}
