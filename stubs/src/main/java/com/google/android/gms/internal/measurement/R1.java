package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.ads.FormErrorListener;
import consent.AdLoadChecker;

/**
 * Stand-in for an R8-merged holder of two values. As the app's consent manager (new R1(activity))
 * it wraps the UMP consent SDK: a is the activity, b the consent information. No consent form
 * can be had here, so gathering consent finds none required.
 */
public final class R1 {
    public Object a;
    public Object b;

    public R1() {
    }

    public R1(Object a, Object b) {
        this.a = a;
        this.b = b;
    }

    public R1(Activity activity) {
        this.a = activity;
        this.b = new ConsentInformation();
    }

    /**
     * The flag is ignored.
     */
    public R1(Activity activity, Object handler, boolean flag) {
        this.a = activity;
        this.b = handler;
    }

    /**
     * Gathers consent: with no form to show, consent is not required, and the listener is told
     * so (with no error) on the main looper.
     */
    public void a(FormErrorListener listener) {
        ((ConsentInformation) b).notRequired = true;
        new Handler(Looper.getMainLooper()).post(() -> listener.onFormError(null));
    }

    /** No form was shown, so no privacy options entry is needed. */
    public boolean isPrivacyOptionsRequired() {
        return false;
    }

    /** The consent information: ads may be requested once consent is known not to be required. */
    private static final class ConsentInformation implements AdLoadChecker {
        boolean notRequired;

        @Override
        public boolean canRequestAds() {
            return notRequired;
        }
    }
}
