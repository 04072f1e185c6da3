package com.google.firebase.components;

import com.google.firebase.inject.Provider;

/**
 * Creates the value lazily on first get() and caches it for every later call.
 */
final class zzj<T> implements Provider<T> {
    private static final Object a = new Object();
    private volatile Object b;
    private volatile Provider<T> c;

    zzj(ComponentFactory<T> factory, ComponentContainer container) {
        // The private sentinel marks "not created yet", so a null result can still be cached.
        this.b = a;
        this.c = zzk.a(factory, container);
    }

    @Override
    public final T get() {
        Object v = this.b;
        // Double-checked locking so the factory runs at most once
        if (v == a) {
            synchronized (this) {
                if ((v = this.b) == a) {
                    // If the factory throws, b stays the sentinel and the next get() retries.
                    this.b = v = this.c.get();
                    // Drops the factory and container once the value exists.
                    this.c = null;
                }
            }
        }

        return (T) v;
    }
}
