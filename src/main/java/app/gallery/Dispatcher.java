/*
 * Holds the parts of a folder popup, which the caller fills in before use; the one method toggles
 * the popup.
 */
package app.gallery;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The folder popup: its anchor view, its adapter and the PopupWindow.
 */
public final class Dispatcher {
    public final int kind;
    public View view;
    public Object adapter;
    public PopupWindow popup;

    public Dispatcher(int kind) {
        this.kind = kind;
    }

    // Opens the popup under the anchor when hidden, closes it when showing.
    public void dismiss() {
        // popup and view must already be set, or this call throws.
        if (popup.isShowing()) {
            popup.dismiss();
        } else {
            popup.showAsDropDown(view);
        }
    }
}
