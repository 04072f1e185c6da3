/*
 * Component factory that ignores the container and returns the stored value passed through
 * Component.access$700.
 */
package com.google.firebase.components;

final class InstanceFactory implements ComponentFactory {
    private Object value;

    InstanceFactory(Object value) {
        this.value = value;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return Component.access$700(this.value);
    }
}
