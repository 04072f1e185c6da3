/*
 * Stand-in for the ad service's banner view (stubs/, see README). It is a plain empty view that
 * serves no ad: each load request ends, after a delay like a network round trip, in the
 * listener's failure callback with the no-fill code.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
     * Resumes the banner.
     */
    public void resume() {
    }

    /**
     * Pauses the banner.
     */
    public void pause() {
    }
}
