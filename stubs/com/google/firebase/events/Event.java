/*
 * Stand-in for the component runtime's Event (stubs/, see README): an event published under a
 * class.
 */
package com.google.firebase.events;

public class Event<T> {

    private final Class<T> type;

    public Event(Class<T> type) {
        this.type = type;
    }

    /**
     * The class the event is published under.
     */
    public Class<T> getType() {
        return type;
    }
}
