/*
 * Stand-in for the component runtime's EventHandler (stubs/, see README).
 */
package com.google.firebase.events;

public interface EventHandler<T> {
    void handle(Event<T> event);
}
