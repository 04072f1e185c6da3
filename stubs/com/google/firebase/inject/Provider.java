/*
 * Stand-in for the component runtime's Provider (stubs/, see README).
 */
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
