/*
 * Stand-in for the ad service's AdRequest (stubs/, see README): a request carries nothing.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    /**
     * The no-fill error code: the service had no ad for the request.
     */
    public static final int ERROR_CODE_NO_FILL = 3;
    /**
     * How long the stand-in takes to answer a request, like a network round trip.
     */
    static final long RESPONSE_DELAY_MILLIS = 1000;

    private AdRequest() {
    }

    /**
     * Answers the request on the main thread, after a delay like a network round trip, with the
     * no-fill failure.
     */
    void answer(final AdListener adListener) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adListener != null)
                    adListener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        }, RESPONSE_DELAY_MILLIS);
    }

    public static class Builder {

        /**
         * Builds the request.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
