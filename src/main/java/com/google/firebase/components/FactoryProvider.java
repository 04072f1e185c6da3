package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Calls the factory on every get() with no caching; Lazy adds the single-creation guarantee.
 */
final class FactoryProvider implements Provider {
    private final ComponentFactory factory;
    private final ComponentContainer container;

    private FactoryProvider(ComponentFactory factory, ComponentContainer container) {
        this.factory = factory;
        this.container = container;
    }

    public static Provider of(ComponentFactory factory, ComponentContainer container) {
        return new FactoryProvider(factory, container);
    }

    @Override
    public final Object get() {
        return this.factory.create(this.container);
    }
}
