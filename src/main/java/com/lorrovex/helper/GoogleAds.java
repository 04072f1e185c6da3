/*
 * Manages one banner view and one interstitial ad for a single screen. The two-argument
 * constructor attaches a listener to the banner and requests an ad at once. A failed load or a
 * missing network schedules retryRunnable 15 seconds later, and this repeats until a request goes
 * out; pauseBannerAds and startBannerAds stop and restart that cycle. The interstitial side is
 * driven by the caller: loadInterstitial creates the ad and its listener, showInterstitial
 * requests it, and ad events are passed on to an InterstitialAdListener.
 */
package com.lorrovex.helper;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lorrovex.englishspellingcheck.Constants;
import com.lorrovex.listener.InterstitialAdListener;

public class GoogleAds {
    public InterstitialAd interstitialAd;
    private AdView bannerView;
    private Context context;
    /**
     * The fixed wait before each banner retry. At most one retry is pending at a time, because
     * every path that schedules one removes the previous one first.
     */
    private int retryDelayMillis = 15000;
    private boolean connected = false;
    private boolean showWhenLoaded = false;
    /**
     * Set by pauseBannerAds and cleared by startBannerAds. While it is true, no retry is scheduled
     * or run.
     */
    private boolean paused = false;
    private InterstitialAdListener interstitialListener = null;
    private final Handler handler = new Handler();
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            Log.v("Ads", "Recall");
            if (paused)
                return;
            handler.removeCallbacks(retryRunnable);
            loadBannerAd();
        }
    };

    public GoogleAds(Context context, AdView bannerView) {
        this.context = context;
        this.bannerView = bannerView;
        setBannerListener();
        AdRequest adRequest = new AdRequest.Builder().build();
        this.bannerView.loadAd(adRequest);
        connected = Constants.isNetworkAvailable(context);
    }

    /**
     * The interstitial-only form. bannerView stays null, so startBannerAds and pauseBannerAds do
     * nothing.
     */
    public GoogleAds(Context context) {
        this.context = context;
    }

    private String errorMessage(int errorCode) {
        String errorMessage = "";
        // Maps codes 0 to 3 to short text for logging; any other code gives an empty string.
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorMessage = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorMessage = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorMessage = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorMessage = "No fill";
                break;
        }
        return errorMessage;
    }

    /**
     * Load banner ad, or retry later when there is no network
     */
    private final void loadBannerAd() {
        if (Constants.isNetworkAvailable(context)) {
            connected = true;
            handler.removeCallbacks(retryRunnable);
            AdRequest adRequest = new AdRequest.Builder().build();
            bannerView.loadAd(adRequest);
        } else {
            connected = false;
            handler.removeCallbacks(retryRunnable);
            if (!paused) {
                handler.postDelayed(retryRunnable, retryDelayMillis);
            }
        }
    }

    private void setBannerListener() {
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Log.d("Ads", "onAdClosed");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.d("Ads", "onAdFailedToLoad: " + errorMessage(errorCode));
                connected = false;
                handler.removeCallbacks(retryRunnable);
                if (!paused) {
                    handler.postDelayed(retryRunnable, retryDelayMillis);
                }
            }

            @Override
            public void onAdLeftApplication() {
                Log.d("Ads", "onAdLeftApplication");
            }

            @Override
            public void onAdOpened() {
                Log.d("Ads", "onAdOpened");
            }

            @Override
            public void onAdLoaded() {
                Log.d("Ads", "onAdLoaded");
            }
        });
    }

    public void setInterstitialListener(InterstitialAdListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    public void loadInterstitial(String unitId) {
        // Each call replaces the previous ad object. It must come before showInterstitial,
        // isInterstitialLoaded or showLoadedInterstitial, because they use interstitialAd without
        // a null check.
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(unitId);
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                Log.d("interstitial Ad", "Closed");
                if (interstitialListener != null)
                    interstitialListener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                Log.d("Ads", "onAdFailedToLoad: " + errorMessage(errorCode));
                if (interstitialListener != null)
                    interstitialListener.onAdFailedToLoad();
            }

            @Override
            public void onAdLoaded() {
                Log.v("interstitial Ad", "Loaded");
                if (interstitialListener != null)
                    interstitialListener.onAdLoaded();
                // After onAdLoaded is reported, a load that was requested with showWhenLoaded true
                // is shown at once.
                if (showWhenLoaded) {
                    showLoadedInterstitial(false);
                }
            }
        });
    }

    public void showInterstitial(boolean showWhenLoaded) {
        // Stored for the next Loaded callback. Each call sends a new request on the current ad
        // object.
        this.showWhenLoaded = showWhenLoaded;

        AdRequest.Builder builder = new AdRequest.Builder();
        interstitialAd.loadAd(builder.build());
    }

    public boolean isInterstitialLoaded() {
        return interstitialAd.isLoaded();
    }

    public void startBannerAds() {
        if (bannerView != null) {
            Log.e("Ads", "Starts");
            paused = false;
            // connected can still be true from an earlier success after the network goes down, and
            // in that case a request is sent anyway.
            if (connected || Constants.isNetworkAvailable(context)) {
                bannerView.resume();
                AdRequest adRequest = new AdRequest.Builder().build();
                bannerView.loadAd(adRequest);
            } else {
                connected = false;
                handler.removeCallbacks(retryRunnable);
                if (!paused) {
                    handler.postDelayed(retryRunnable, retryDelayMillis);
                }
            }
        }
    }

    public void showLoadedInterstitial(boolean failureCheck) {
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            Log.e("interstitial Ad", "No Ad");
            if (interstitialListener != null) {
                // When no ad is ready, failureCheck decides what is reported. True gives
                // onAdFailedToLoad, which makes SplashActivity count a retry and request again.
                // False gives onAdClosed, which moves SplashActivity on.
                if (failureCheck)
                    interstitialListener.onAdFailedToLoad();
                else
                    interstitialListener.onAdClosed();
            }
        }
    }

    public void pauseBannerAds() {
        if (bannerView != null) {
            Log.e("Ads", "Pause");
            paused = true;
            bannerView.pause();
            // Cancels any pending retry so that no request is sent while paused.
            handler.removeCallbacks(retryRunnable);
        }
    }

}
