package com.google.firebase.perf;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

/**
 * Stand-in for the Firebase Performance registrar's component builder. That SDK is not here, so there is no
 * component to build: the builder answers null.
 */
public final class FirebasePerfRegistrar {
    public static Object b(Qualified target, ComponentContainer container) {
        return null;
    }
}
