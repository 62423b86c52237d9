package input;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import widget.DropDownListPopup;

/**
 * Stands for Material's MaterialAutoCompleteTextView: an auto-complete field with its own
 * drop-down list popup.
 */
public class DropdownTextView extends AppCompatAutoCompleteTextView {
    /**
     * Never built by this constructor and stays null unless assigned, while Material's view
     * creates its list popup when constructed.
     */
    public DropDownListPopup popup;

    public DropdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // Shows the picked item in the field without filtering again.
    public static void applySelection(DropdownTextView view, Object item) {
        view.setText(view.convertSelectionToString(item), false);
    }
}
