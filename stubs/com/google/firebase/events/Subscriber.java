/*
 * Stand-in for the component runtime's Subscriber (stubs/, see README).
 */
package com.google.firebase.events;

public interface Subscriber {

    /**
     * Subscribes the handler to events of the class.
     */
    <T> void subscribe(Class<T> eventClass, EventHandler<? super T> eventHandler);
}
