/*
 * Asks for the notification permission through NotificationPermissionClickListener and the
 * EasyPermissions callbacks; AllowPermission sends users here on API 33 and up. A grant for
 * request code 7 goes to HomeActVid. After a denial or a back press, the screen still goes to
 * HomeActVid when the storage permissions are held and otherwise just closes, so notifications are
 * never required to continue.
 */
package valvidor.videotomp3converter.mediaconverter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;

import base.AdHost;

import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks;
import pub.devrel.easypermissions.EasyPermissions.RationaleCallbacks;

import java.util.ArrayList;
import java.util.List;

import app.ads.NotificationPermissionClickListener;

public class NotificationPermission extends AdHost implements PermissionCallbacks,RationaleCallbacks {
    /**
     * API 33 and up asks only for POST_NOTIFICATIONS; below that it asks for the storage pair,
     * which matches storagePermissions.
     */
    public static final String[] notificationPermissions = Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.POST_NOTIFICATIONS"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * These are the same lists as AllowPermission.permissions; they are checked on denial and on
     * back to decide whether HomeActVid may open.
     */
    public static final String[] storagePermissions = Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public Button agreeButton, cancelButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_permission);

        // The screen is kept on for as long as this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Initialize buttons
        agreeButton = findViewById(R.id.agreeButton);
        cancelButton = findViewById(R.id.cancelButton);

        // Set click listeners for the buttons
        agreeButton.setOnClickListener(new NotificationPermissionClickListener(this, 0));
        cancelButton.setOnClickListener(new NotificationPermissionClickListener(this, 1));

    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        pub.devrel.easypermissions.EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public final void onPermissionsGranted(int requestCode, List<String> perms) {
        Log.e("onPermissionsGranted", "onPermissionsGranted:" + requestCode + ":" + perms.size());
        // Other request codes are only logged.
        if (requestCode == 7) {
            startActivity(new Intent(NotificationPermission.this, HomeActVid.class));
            overridePendingTransition(R.anim.no_animation, R.anim.slide_out_left);
            finish();
        }
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        Log.e("Not onPermissionsDenied", "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // The request code is not checked here; any denial falls back to this storage check.
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, storagePermissions)) {
            startActivity(new Intent(NotificationPermission.this, HomeActVid.class));
            overridePendingTransition(R.anim.no_animation, R.anim.slide_out_left);
            finish();
        } else {
            // Without storage access the screen just closes and no other screen is started.
            finish();
        }
    }

    @Override
    public final void onRationaleAccepted(int requestCode) {
        Log.e("onRationaleAccepted", "onRationaleAccepted:" + requestCode);
    }

    @Override
    public final void onRationaleDenied(int requestCode) {
        Log.e("NotificationPermission", "onRationaleDenied:" + requestCode);
    }

    @Override
    public final void onBackPressed() {
        // super.onBackPressed runs before the storage check, which then decides whether HomeActVid
        // opens.
        super.onBackPressed();
        if (pub.devrel.easypermissions.EasyPermissions.hasPermissions(this, storagePermissions)) {
            startActivity(new Intent(NotificationPermission.this, HomeActVid.class));
            overridePendingTransition(R.anim.no_animation, R.anim.slide_out_left);
            finish();
        } else {
            finish();
        }
    }
}
