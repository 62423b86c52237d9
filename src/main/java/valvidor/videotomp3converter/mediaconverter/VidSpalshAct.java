/*
 * Splash screen that fades the bannerhome view from alpha 0 to 1 over 2000 ms, with
 * SplashAnimatorListener attached to the animation. Both onStop and onDestroy cancel the animator
 * and clear the keep-screen-on flag set in onCreate.
 */
package valvidor.videotomp3converter.mediaconverter;

import anim.SplashAnimatorListener;

import android.animation.ObjectAnimator;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import base.AdHost;

public class VidSpalshAct extends AdHost {
    public static final String[] permissions = Build.VERSION.SDK_INT >= 33 ? new String[]{"android.permission.READ_MEDIA_AUDIO", "android.permission.READ_MEDIA_VIDEO"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};


    public ObjectAnimator fadeAnimator;


    public boolean animationStarted = false;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_spalsh);

        Log.e("===Spalash===", "==");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        RelativeLayout ll2 = findViewById(R.id.bannerhome);


        fadeAnimator = ObjectAnimator.ofFloat(ll2, "alpha", 0f, 1f);
        fadeAnimator.setDuration(2000);
        fadeAnimator.start();
        fadeAnimator.addListener(new SplashAnimatorListener(this, 5));

    }

    @Override
    public final void onStop() {
        // Stopping clears the keep-screen-on flag and cancels a running fade, which notifies the
        // listener of the cancel and the end.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
        if (fadeAnimator != null) {
            fadeAnimator.cancel();
        }
    }

    @Override
    public final void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (fadeAnimator != null) {
            fadeAnimator.cancel();
            // Once the listeners are removed, SplashAnimatorListener gets no further callbacks,
            // and the field no longer keeps the animator.
            fadeAnimator.removeAllListeners();
            fadeAnimator = null;
        }

        super.onDestroy();
    }
    @Override
    public final void onBackPressed() {
        // finish is called without super.onBackPressed, so back always just closes the splash.
        finish();
    }
}
