/*
 * Stand-in for the service library's Preconditions (stubs/, see README).
 */
package com.google.android.gms.common.internal;

public final class Preconditions {

    private Preconditions() {
    }

    /**
     * Throws NullPointerException when the reference is null, and returns it otherwise.
     */
    public static <T> T checkNotNull(T reference) {
        if (reference == null)
            throw new NullPointerException("null reference");
        return reference;
    }
}
