/*
 * Stand-in for the ad service's full-screen ad (stubs/, see README). It serves no ad: each load
 * request ends, after a delay like a network round trip, in the listener's failure callback with
 * the no-fill code, so nothing is ever loaded or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    /**
     * Sets the ad unit id.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Loads an ad for the request.
     */
    public void loadAd(AdRequest adRequest) {
        adRequest.answer(adListener);
    }

    /**
     * Whether an ad is loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    /**
     * Shows the loaded ad.
     */
    public void show() {
    }
}
