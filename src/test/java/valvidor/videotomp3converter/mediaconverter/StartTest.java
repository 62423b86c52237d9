/*
 * Walks the app's opening screens under Robolectric. splashLeadsTo runs the splash for 2 seconds
 * and reports which screen it started. The tests go from there through AllowPermission, which asks
 * for the media-read permissions with request code 60, and NotificationPermission, which uses code
 * 7, to HomeActVid. Each test grants permissions on the shadow application before calling
 * onRequestPermissionsResult by hand with 0 for granted and -1 for denied. nextOf names the
 * activity a screen started.
 */
package valvidor.videotomp3converter.mediaconverter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/** The start as the manifest runs it: splash, storage consent, notification consent, home. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The two media-read permissions the consent screen requests together, in the order its grant
     * results are given.
     */
    private static final String[] MEDIA = {"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"};
    private static final String NOTIFY = "android.permission.POST_NOTIFICATIONS";

    private static String splashLeadsTo() {
        // The splash is set up fully and then kept by its 2000 ms clock advance to the point where
        // it has started the next screen and is finishing.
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
        // No permission is granted by default, so the splash goes to the media consent screen
        // first.
        assertEquals(AllowPermission.class.getName(), splashLeadsTo());

        AllowPermission allow = Robolectric.buildActivity(AllowPermission.class).setup().get();
        allow.agreeButton.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(allow).getLastRequestedPermission();
        assertEquals(60, request.requestCode);
        // Granted on the shadow application before the callback, so any permission check made
        // there sees both held.
        shadowOf(app()).grantPermissions(MEDIA);
        allow.onRequestPermissionsResult(60, request.requestedPermissions, new int[]{0, 0});
        assertEquals(NotificationPermission.class.getName(), nextOf(allow));

        NotificationPermission notify = Robolectric.buildActivity(NotificationPermission.class).setup().get();
        notify.agreeButton.performClick();
        request = shadowOf(notify).getLastRequestedPermission();
        // The notification request uses code 7, separate from the media request's 60.
        assertEquals(7, request.requestCode);
        shadowOf(app()).grantPermissions(NOTIFY);
        notify.onRequestPermissionsResult(7, request.requestedPermissions, new int[]{0});
        assertEquals(HomeActVid.class.getName(), nextOf(notify));
    }

    @Test
    public void withPermissionsTheSplashLeadsHome() {
        // With media access already held, the splash skips both consent screens.
        shadowOf(app()).grantPermissions(MEDIA);
        assertEquals(HomeActVid.class.getName(), splashLeadsTo());
    }

    @Test
    public void aPermanentlyDeniedMediaPermissionShowsTheAppSettingsDialog() {
        AllowPermission allow = Robolectric.buildActivity(AllowPermission.class).setup().get();
        allow.agreeButton.performClick();
        // Denied with no rationale to show: the system dialog will not ask again.
        allow.onRequestPermissionsResult(60, MEDIA, new int[]{-1, -1});
        // The EasyPermissions settings dialog opens through its holder activity.
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), nextOf(allow));
    }

    @Test
    public void backOnTheSplashOpensNothing() {
        // No clock advance happens here, so the splash's delay never passes before the screen is
        // torn down.
        ActivityController<VidSpalshAct> splash = Robolectric.buildActivity(VidSpalshAct.class).create().start().resume();
        splash.get().onBackPressed();
        // Leaving the screen cancels the fade, which ends it.
        splash.pause().stop().destroy();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void theConsentLinksOpenTermsAndPolicyAndCancelCloses() {
        AllowPermission allow = Robolectric.buildActivity(AllowPermission.class).setup().get();
        Spanned text = (Spanned) allow.termsText.getText();
        // The consent text carries exactly two tappable spans, Terms of Service first and then
        // Privacy Policy.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        // Pairs of label and URL, so label i is at 2*i and its URL at 2*i+1.
        String[] expected = {"Terms of Service", allow.getString(R.string.terms_of_service_url),
                "Privacy Policy", allow.getString(R.string.privacy_policy_url)};
        for (int i = 0; i < 2; i++) {
            assertEquals(expected[2 * i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(allow.termsText);
            Intent open = shadowOf(allow).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(expected[2 * i + 1], open.getDataString());
        }

        // Cancel finishes the consent screen without opening anything.
        allow.cancelButton.performClick();
        assertTrue(allow.isFinishing());
        assertNull(shadowOf(allow).getNextStartedActivity());
    }

    @Test
    public void aDeniedOrSkippedNotificationGoesHomeOnlyWithMediaAccess() {
        // The first pass runs without media access and the second with it. The grant made in the
        // second pass lasts to the end of the test.
        for (boolean media : new boolean[]{false, true}) {
            if (media) {
                shadowOf(app()).grantPermissions(MEDIA);
            }
            String home = media ? HomeActVid.class.getName() : null;
            // The three ways out of the notification screen: a denied request, the cancel button
            // and back.
            NotificationPermission denied = Robolectric.buildActivity(NotificationPermission.class).setup().get();
            denied.onRequestPermissionsResult(7, new String[]{NOTIFY}, new int[]{-1});
            NotificationPermission skipped = Robolectric.buildActivity(NotificationPermission.class).setup().get();
            skipped.cancelButton.performClick();
            NotificationPermission back = Robolectric.buildActivity(NotificationPermission.class).setup().get();
            back.onBackPressed();
            for (NotificationPermission screen : new NotificationPermission[]{denied, skipped, back}) {
                assertTrue(screen.isFinishing());
                Intent next = shadowOf(screen).getNextStartedActivity();
                // A screen that started nothing maps to null, so both passes check through one
                // assertion.
                assertEquals(home, next == null ? null : next.getComponent().getClassName());
            }
        }
    }

    private static String nextOf(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }
}
