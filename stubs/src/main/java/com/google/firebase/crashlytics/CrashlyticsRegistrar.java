package com.google.firebase.crashlytics;

import com.google.firebase.components.ComponentContainer;

/**
 * Stand-in for the Firebase Crashlytics registrar's component builder. That SDK is not here, so there is no
 * component to build: the builder answers null.
 */
public final class CrashlyticsRegistrar {
    public static Object a(CrashlyticsRegistrar target, ComponentContainer container) {
        return null;
    }
}
