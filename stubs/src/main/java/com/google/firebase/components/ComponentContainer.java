package com.google.firebase.components;

/**
 * Stand-in for Firebase's ComponentContainer, the source of a component's dependencies.
 */
public interface ComponentContainer {
}
