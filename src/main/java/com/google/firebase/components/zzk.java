package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Calls the factory on every get() with no caching; zzj adds the single-creation guarantee.
 */
final class zzk implements Provider {
    private final ComponentFactory a;
    private final ComponentContainer b;

    private zzk(ComponentFactory factory, ComponentContainer container) {
        this.a = factory;
        this.b = container;
    }

    public static Provider a(ComponentFactory factory, ComponentContainer container) {
        return new zzk(factory, container);
    }

    @Override
    public final Object get() {
        return this.a.create(this.b);
    }
}
