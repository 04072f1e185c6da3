/*
 * Stand-in for the component runtime's ComponentFactory (stubs/, see README).
 */
package com.google.firebase.components;

public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
