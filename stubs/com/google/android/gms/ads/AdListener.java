/*
 * Stand-in for the ad service's AdListener (stubs/, see README): the callbacks of a banner or an
 * interstitial, each doing nothing until overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * The ad loaded.
     */
    public void a() {
    }

    /**
     * The ad failed to load, with the error code.
     */
    public void a(int errorCode) {
    }

    /**
     * The ad opened.
     */
    public void b() {
    }

    /**
     * The ad closed.
     */
    public void c() {
    }

    /**
     * The ad sent the user out of the app.
     */
    public void d() {
    }
}
