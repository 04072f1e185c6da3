package com.lorrovex.listener;

/**
 * Receives the interstitial events that GoogleAds passes on.
 */
public interface InterstitialAdListener {
    void onAdClosed();

    void onAdLoaded();

    void onAdFailedToLoad();
}
