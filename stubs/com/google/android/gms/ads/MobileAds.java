/*
 * Stand-in for the ad service's MobileAds (stubs/, see README): initialising does nothing, since
 * the stand-in serves no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Initialises the ad service for an ad unit id.
     */
    public static void initialize(Context context, String adUnitId) {
    }
}
