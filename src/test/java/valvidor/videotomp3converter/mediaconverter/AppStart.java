/*
 * Drives the launch path under Robolectric and reports what it reaches. The launcher intent builds
 * the splash activity, and the main looper is advanced past the splash delay. The activity the
 * splash started is then built from that intent and settled. Its view tree is walked recursively
 * to print every visible non-empty text.
 */
package valvidor.videotomp3converter.mediaconverter;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * The README's start command: starts the app from its launcher as the manifest declares it (MApp, then
 * VidSpalshAct), lets the splash run its 2-second fade, starts the screen it leads to and prints that screen
 * with the texts it shows. -Dpermissions=denied starts it without the media permissions.
 * Not part of the test suite (its name matches no test pattern); run it with -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        // Permissions are granted before the splash is built, so its creation sees them. Any value
        // other than denied, including no property at all, grants them.
        if (!"denied".equals(System.getProperty("permissions"))) {
            Shadows.shadowOf(app).grantPermissions(VidSpalshAct.permissions);
        }
        // The intent comes from the package manager, so the splash receives the same launcher
        // action and category the manifest declares.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(VidSpalshAct.class, launch).setup().get();
        System.out.println("Started " + app.getClass().getSimpleName() + " and " + splash.getClass().getSimpleName());
        // 2100 ms is the 2-second fade plus 100 ms of slack, so the delayed start has run before
        // the next started activity is read.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        // A splash that starts nothing ends the run with a message rather than a failure.
        if (next == null) {
            System.out.println("The splash started no screen.");
            return;
        }
        // The class is resolved from the intent's component, so whichever screen the splash chose
        // is built with its own extras.
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // Idling runs the work the new screen posted during setup, so the printed texts are the
        // settled ones.
        Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        System.out.println("Reached " + screen.getClass().getSimpleName() + "; it shows:");
        print(screen.getWindow().getDecorView());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Requires an explicit intent with a component name. The cast is unchecked, so a class
            // that is not an activity fails only when it is built.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            // A missing class is rethrown unchecked, so the run fails and shows the cause.
            throw new IllegalStateException(e);
        }
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree, so only texts a user
        // could see are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and edit fields extend TextView, so they are printed too, each labelled with its
        // own simple class name.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
