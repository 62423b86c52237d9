package widget;

import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Stands for appcompat's ListPopupWindow as an auto-complete field reaches it: its PopupWindow
 * and its list.
 */
public class DropDownListPopup {
    public PopupWindow popupWindow;
    public ListView listView;

    public void dismiss() {
        // Only the PopupWindow is dismissed and listView is kept, unlike ListPopupWindow.dismiss,
        // which also clears its content view and drops its list.
        popupWindow.dismiss();
    }
}
