/*
 * Stand-in for the ad service's AdListener (stubs/, see README): the callbacks of a banner or an
 * interstitial, each doing nothing until overridden.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * The ad loaded.
     */
    public void onAdLoaded() {
    }

    /**
     * The ad failed to load, with the error code.
     */
    public void onAdFailedToLoad(int errorCode) {
    }

    /**
     * The ad opened.
     */
    public void onAdOpened() {
    }

    /**
     * The ad closed.
     */
    public void onAdClosed() {
    }

    /**
     * The ad sent the user out of the app.
     */
    public void onAdLeftApplication() {
    }
}
