package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Creates the value lazily on first get() and caches it for every later call.
 */
final class Lazy<T> implements Provider<T> {
    private static final Object UNINITIALIZED = new Object();
    private volatile Object instance;
    private volatile Provider<T> provider;

    Lazy(ComponentFactory<T> factory, ComponentContainer container) {
        // The private sentinel marks "not created yet", so a null result can still be cached.
        this.instance = UNINITIALIZED;
        this.provider = FactoryProvider.of(factory, container);
    }

    @Override
    public final T get() {
        Object v = this.instance;
        // Double-checked locking so the factory runs at most once
        if (v == UNINITIALIZED) {
            synchronized (this) {
                if ((v = this.instance) == UNINITIALIZED) {
                    // If the factory throws, instance stays the sentinel and the next get()
                    // retries.
                    this.instance = v = this.provider.get();
                    // Drops the factory and container once the value exists.
                    this.provider = null;
                }
            }
        }

        return (T) v;
    }
}
