/*
 * Click handler for AllowPermission's buttons: which picks the action, and the permission result
 * returns to the activity through EasyPermissions under request code 60, with the
 * rationale_storage text used if a rationale is needed.
 */
package app.ads;

import android.view.View;

import pub.devrel.easypermissions.EasyPermissions;

import valvidor.videotomp3converter.mediaconverter.AllowPermission;
import valvidor.videotomp3converter.mediaconverter.R;

/**
 * The buttons of the storage consent screen: kind 0 (Agree) asks for the media permissions with
 * request code 60, kind 1 (Cancel) closes the screen.
 */
public final class PermissionClickListener implements View.OnClickListener {
    public final AllowPermission activity;
    public final int which;

    public PermissionClickListener(AllowPermission activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        if (which == 0) {
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_storage), 60, AllowPermission.permissions);
        } else {
            activity.finish();
        }
    }
}
