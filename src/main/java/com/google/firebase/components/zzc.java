package com.google.firebase.components;

final class zzc implements ComponentFactory {
    private final Object a;

    private zzc(Object value) {
        this.a = value;
    }

    /**
     * Static factory; each call wraps the value in a new instance.
     */
    public static ComponentFactory a(Object value) {
        return new zzc(value);
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // The container is ignored; creation depends only on the value held here.
        return Component.access$600(this.a);
    }
}
