/*
 * Listener for the splash screen's animator; only kind 5 does anything, and target is then cast to
 * VidSpalshAct. The start flag and the navigation at the end both act on that activity, and the
 * splash finishes once the next screen is chosen.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;

import pub.devrel.easypermissions.EasyPermissions;

import valvidor.videotomp3converter.mediaconverter.AllowPermission;
import valvidor.videotomp3converter.mediaconverter.HomeActVid;
import valvidor.videotomp3converter.mediaconverter.VidSpalshAct;

/**
 * Animator callbacks by kind. Kind 5: when the splash fade ends, opens home if the media
 * permissions are held, else the permission screen, and finishes the splash.
 */
public final class SplashAnimatorListener extends AnimatorListenerAdapter {
    public final Object target;
    public final int kind;

    public SplashAnimatorListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Records on the splash that the animation has begun; other kinds ignore the start.
        if (kind == 5) {
            ((VidSpalshAct) target).animationStarted = true;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 5) {
            VidSpalshAct activity = (VidSpalshAct) target;
            // Back already closed the splash; its cancel in onStop must not open the next screen.
            if (activity.isFinishing()) {
                return;
            }
            // Both branches start a next screen and then finish the splash, so it does not stay on
            // the back stack; the permission list is read from VidSpalshAct.
            if (EasyPermissions.hasPermissions(activity, VidSpalshAct.permissions)) {
                activity.startActivity(new Intent(activity, HomeActVid.class));
            } else {
                activity.startActivity(new Intent(activity, AllowPermission.class));
            }
            activity.finish();
        }
    }
}
