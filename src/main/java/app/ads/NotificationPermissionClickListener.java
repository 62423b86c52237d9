/*
 * Click handler for the two buttons of NotificationPermission, chosen by which. Allow starts an
 * EasyPermissions request whose result reaches the activity under code 7, with the
 * rationale_notification text; Skip picks the next screen from the storage permissions.
 */
package app.ads;

import android.content.Intent;
import android.view.View;

import pub.devrel.easypermissions.EasyPermissions;

import valvidor.videotomp3converter.mediaconverter.HomeActVid;
import valvidor.videotomp3converter.mediaconverter.NotificationPermission;
import valvidor.videotomp3converter.mediaconverter.R;

/**
 * The buttons of the notification screen: kind 0 (Allow) asks for POST_NOTIFICATIONS with request
 * code 7; kind 1 (Skip) acts like a denial: home when media access is held, else the screen closes.
 */
public final class NotificationPermissionClickListener implements View.OnClickListener {
    public final NotificationPermission activity;
    public final int which;

    public NotificationPermissionClickListener(NotificationPermission activity, int which) {
        this.activity = activity;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        if (which == 0) {
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_notification), 7, NotificationPermission.notificationPermissions);
        } else if (EasyPermissions.hasPermissions(activity, NotificationPermission.storagePermissions)) {
            activity.startActivity(new Intent(activity, HomeActVid.class));
            // The slide-out animation replaces the default transition, and finish removes this
            // screen so back does not return to it.
            activity.overridePendingTransition(R.anim.no_animation, R.anim.slide_out_left);
            activity.finish();
        } else {
            activity.finish();
        }
    }
}
