/*
 * Stand-in for the component runtime's Component (stubs/, see README): the two accessors that
 * InstanceFactory and ValueFactory call to give their held value.
 */
package com.google.firebase.components;

public final class Component {

    private Component() {
    }

    static Object access$600(Object value) {
        return value;
    }

    static Object access$700(Object value) {
        return value;
    }
}
