/*
 * The constructor writes straight into PickerStorage.DEFAULT_CONFIG, so config is that shared
 * object, not a copy. Creating a request resets the options for every user of the default, and the
 * caller's later edits through config change it too. start then launches the browser screen with
 * the choose type as an extra.
 */
package pickerflow;

import android.app.Activity;
import android.content.Intent;

import app.filepicker.PickerConfig;
import app.filepicker.PickerStorage;

import pickerhost.PickerHost;

import valvidor.videotomp3converter.mediaconverter.filepicker.activity.SelectFileByBrowserActivity;

/**
 * One file-picker request: resets the shared picker options, which the caller then sets, and
 * starts the picker screen for the choose type.
 */
public final class PickerRequest {
    public final PickerHost host;
    public final String chooseType;
    public final PickerConfig config;

    public PickerRequest(PickerHost host, String chooseType) {
        this.host = host;
        this.chooseType = chooseType;
        PickerConfig config = PickerStorage.DEFAULT_CONFIG;
        config.paths = new String[0];
        config.multiple = false;
        config.maxSelection = 10;
        config.countValue = null;
        this.config = config;
    }

    public void start() {
        Activity activity = host.getActivity();
        // The host holds the screen weakly; once that screen is collected, the request is dropped
        // without starting anything.
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, SelectFileByBrowserActivity.class).putExtra("choose_type", chooseType));
    }
}
