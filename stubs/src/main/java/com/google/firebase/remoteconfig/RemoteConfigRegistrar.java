package com.google.firebase.remoteconfig;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

/**
 * Stand-in for the Firebase Remote Config registrar's component builder. That SDK is not here, so there is no
 * component to build: the builder answers null.
 */
public final class RemoteConfigRegistrar {
    public static Object a(Qualified target, ComponentContainer container) {
        return null;
    }
}
