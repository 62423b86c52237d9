package widget;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import androidx.appcompat.widget.ListPopupWindow;

/**
 * Stands for appcompat's AppCompatSpinner.DropdownPopup: the spinner's drop-down list popup with
 * its spinner and adapter.
 */
public class SpinnerDropDownPopup extends ListPopupWindow {
    public AdapterView spinner;
    public ListAdapter adapter;

    public SpinnerDropDownPopup(Context context) {
        // Sets no anchor, modality or item click listener, unlike AppCompatSpinner's
        // DropdownPopup, which anchors to its spinner, is modal and selects the clicked item.
        super(context);
    }
}
