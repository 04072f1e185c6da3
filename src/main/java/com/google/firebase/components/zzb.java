package com.google.firebase.components;

final class zzb implements ComponentFactory {
    private Object a;

    zzb(Object value) {
        this.a = value;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Delegates straight to Component.access$700 with the stored value; the container argument
        // is ignored.
        return Component.access$700(this.a);
    }
}
