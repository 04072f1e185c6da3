/*
 * Component factory built through of(value); each create call ignores the container and returns
 * the stored value passed through Component.access$600.
 */
package com.google.firebase.components;

final class ValueFactory implements ComponentFactory {
    private final Object value;

    private ValueFactory(Object value) {
        this.value = value;
    }

    public static ComponentFactory of(Object value) {
        return new ValueFactory(value);
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        return Component.access$600(this.value);
    }
}
