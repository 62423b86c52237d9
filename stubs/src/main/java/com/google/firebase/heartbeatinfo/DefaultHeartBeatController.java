package com.google.firebase.heartbeatinfo;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.Qualified;

/**
 * Stand-in for the component builder of Firebase's DefaultHeartBeatController. That SDK is not
 * here, so there is no component to build: the builder answers null.
 */
public final class DefaultHeartBeatController {
    public static Object c(Qualified target, ComponentContainer container) {
        return null;
    }
}
