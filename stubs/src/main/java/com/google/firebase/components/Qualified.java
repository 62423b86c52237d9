package com.google.firebase.components;

/**
 * Stand-in for Firebase's Qualified, a component type with its qualifier annotation.
 */
public final class Qualified {
}
