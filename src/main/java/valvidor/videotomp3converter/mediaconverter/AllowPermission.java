/*
 * Shows a consent screen for media access, placed before the app's home screen. The text carries
 * two clickable spans for the terms and privacy links. The two buttons hand off to
 * PermissionClickListener, and the permission results come back through onRequestPermissionsResult
 * into EasyPermissions, which then calls the granted, denied or rationale callbacks here. A grant
 * for request code 60 moves on to the notification screen on API 33 and up, or straight to
 * HomeActVid below that. A permanent denial opens the app settings dialog.
 */
package valvidor.videotomp3converter.mediaconverter;

import pub.devrel.easypermissions.helper.PermissionHelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;

import base.AdHost;

import app.ads.PolicyClickableSpan;
import app.ads.PermissionClickListener;

import pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks;
import pub.devrel.easypermissions.EasyPermissions.RationaleCallbacks;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

public class AllowPermission extends AdHost implements PermissionCallbacks, RationaleCallbacks {
    /**
     * API 33 and up asks for the media read permissions for audio and video; older levels ask for
     * external storage read and write instead.
     */
    public static final String[] permissions = Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

    public Button agreeButton, cancelButton;
    public TextView termsText;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.allow_permission);
        // Analytics failures are swallowed so the screen still builds.
        try {
            FirebaseAnalytics.getInstance(AllowPermission.this).setAnalyticsCollectionEnabled(true);
        } catch (Exception e) {
        }

        termsText = findViewById(R.id.termsText);
        SpannableString spannableString = new SpannableString("By Proceeding, you agree to the Terms of Service and Privacy Policy ");

        PolicyClickableSpan termsOfServiceClickableSpan = new PolicyClickableSpan(this, 0);
        PolicyClickableSpan  privacyPolicyClickableSpan = new PolicyClickableSpan(this, 1);
        // The offsets index the literal above, with exclusive ends: 32 to 48 covers "Terms of
        // Service" and 53 to 67 covers "Privacy Policy". Editing the sentence means recomputing
        // both pairs.
        spannableString.setSpan(termsOfServiceClickableSpan, 32, 48, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyPolicyClickableSpan, 53, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        termsText.setText(spannableString);
        // Without LinkMovementMethod the TextView would not route taps to the clickable spans.
        termsText.setMovementMethod(LinkMovementMethod.getInstance());
        // Initialize buttons
        agreeButton = findViewById(R.id.agreeButton);
        cancelButton = findViewById(R.id.cancelButton);

        // Set click listeners for the buttons
        agreeButton.setOnClickListener(new PermissionClickListener(this, 0));
        cancelButton.setOnClickListener(new PermissionClickListener(this, 1));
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
        // Any other request code is only logged.
        if (requestCode == 60) {
            // From API 33 notifications need their own runtime permission, so that screen comes
            // next. In both branches, finish removes this screen from the back stack.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                startActivity(new Intent(AllowPermission.this, NotificationPermission.class));
                overridePendingTransition(R.anim.no_animation, R.anim.slide_out_left);
                finish();
            } else {
                startActivity(new Intent(AllowPermission.this, HomeActVid.class));
                overridePendingTransition(R.anim.no_animation, R.anim.slide_out_left);
                finish();
            }
        }
    }

    @Override
    public final void onPermissionsDenied(int requestCode, List perms) {
        Log.e("onPermissionsDenied", "onPermissionsDenied:" + requestCode + ":" + perms.size());
        // Looks for the first denied permission whose rationale should no longer be shown, which
        // is the case after the user chose not to be asked again. Only that case opens the
        // settings dialog, and break limits it to one dialog per callback; if every permission may
        // still show a rationale, nothing happens.
        PermissionHelper<? extends Activity> checker = PermissionHelper.newInstance(this);
        for (String perm : (List<String>) perms) {
            if (checker.shouldShowRequestPermissionRationale(perm)) {
                continue;
            }
            // Open the app settings screen so the permission can be granted there.
            String rationale = TextUtils.isEmpty(null) ? getString(pub.devrel.easypermissions.R.string.rationale_ask_again) : null;
            String title = TextUtils.isEmpty(null) ? getString(pub.devrel.easypermissions.R.string.title_settings_dialog) : null;
            String positiveText = TextUtils.isEmpty(null) ? getString(android.R.string.ok) : null;
            String negativeText = TextUtils.isEmpty(null) ? getString(android.R.string.cancel) : null;
            // Request code 16061 tags the result of the settings screen when it returns to this
            // activity.
            AppSettingsDialog dialog = new AppSettingsDialog.Builder(this).setRationale(rationale).setTitle(title).setPositiveButton(positiveText).setNegativeButton(negativeText).setRequestCode(16061).build();
            dialog.show();
            break;
        }
    }

    /**
     * Both rationale callbacks are only logged; they change no state.
     */
    @Override
    public final void onRationaleAccepted(int requestCode) {
        Log.e("onRationaleAccepted", "onRationaleAccepted:" + requestCode);
    }

    @Override
    public final void onRationaleDenied(int requestCode) {
        Log.e("onRationaleDenied", "onRationaleDenied:" + requestCode);
    }
}
