package com.google.firebase.components;

/**
 * Stand-in for Firebase's ComponentFactory: builds one component from the container.
 */
public interface ComponentFactory {
    Object create(ComponentContainer container);
}
