/*
 * Stand-in for the component runtime's Publisher (stubs/, see README).
 */
package com.google.firebase.events;

public interface Publisher {
    void publish(Event<?> event);
}
