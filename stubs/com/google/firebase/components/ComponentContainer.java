/*
 * Stand-in for the component runtime's ComponentContainer (stubs/, see README): the container a
 * factory is handed; the factories here do not use it.
 */
package com.google.firebase.components;

public interface ComponentContainer {
}
