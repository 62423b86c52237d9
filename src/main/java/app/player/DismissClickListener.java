/*
 * Dialog button listener that closes the dialog on any click; every variant and every button value
 * lead to the same dismiss() call, so the constructor argument does not change behaviour.
 */
package app.player;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int variant;

    public DismissClickListener(int variant) {
        this.variant = variant;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.variant) { case 0 -> { dialog.dismiss(); } case 1 -> { dialog.dismiss(); } case 2 -> { dialog.dismiss(); } case 3 -> { dialog.dismiss(); } default -> { dialog.dismiss(); } }
    }
}
