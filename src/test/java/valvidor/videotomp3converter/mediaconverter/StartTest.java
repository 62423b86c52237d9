package valvidor.videotomp3converter.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/** The start as the manifest runs it: splash, storage consent, notification consent, home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final String[] MEDIA = {"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"};
    private static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";

    private static String splashLeadsTo() {
        VidSpalshAct splash = Robolectric.buildActivity(VidSpalshAct.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(true, splash.isFinishing());
        return next.getComponent().getClassName();
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void withoutPermissionsTheConsentScreensLeadHome() {
        assertEquals(AllowPermission.class.getName(), splashLeadsTo());

        AllowPermission allow = Robolectric.buildActivity(AllowPermission.class).setup().get();
        allow.agreeButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(allow).getLastRequestedPermission();
        assertEquals(60, request.requestCode);
        shadowOf(app()).grantPermissions(MEDIA);
        allow.onRequestPermissionsResult(60, request.requestedPermissions, new int[]{0, 0});
        assertEquals(NotificationPermission.class.getName(), nextOf(allow));

        NotificationPermission notify = Robolectric.buildActivity(NotificationPermission.class).setup().get();
        notify.agreeButton.performClick();
        request = shadowOf(notify).getLastRequestedPermission();
        assertEquals(7, request.requestCode);
        shadowOf(app()).grantPermissions(NOTIFY);
        notify.onRequestPermissionsResult(7, request.requestedPermissions, new int[]{0});
        assertEquals(HomeActVid.class.getName(), nextOf(notify));
    }

    @Test
    public void withPermissionsTheSplashLeadsHome() {
        shadowOf(app()).grantPermissions(MEDIA);
        assertEquals(HomeActVid.class.getName(), splashLeadsTo());
    }

    @Test
    public void aPermanentlyDeniedMediaPermissionShowsTheAppSettingsDialog() {
        AllowPermission allow = Robolectric.buildActivity(AllowPermission.class).setup().get();
        allow.agreeButton.performClick();
        // Denied with no rationale to show: the system dialog will not ask again.
        allow.onRequestPermissionsResult(60, MEDIA, new int[]{-1, -1});
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), nextOf(allow));
    }

    private static String nextOf(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
