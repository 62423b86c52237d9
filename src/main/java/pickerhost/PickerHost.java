/*
 * Wraps a screen in a WeakReference so a pending request does not keep it alive; getActivity
 * returns null once the screen is collected.
 */
package pickerhost;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The screen a file-picker request starts from, held weakly.
 */
public final class PickerHost {
    private final WeakReference<Activity> activity;

    public PickerHost(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }
}
