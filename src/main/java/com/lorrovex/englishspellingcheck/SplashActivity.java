/*
 * Shows a splash screen while an interstitial ad loads, then moves on to LandingPage. onResume
 * schedules checkRunnable, which polls once a second until an ad has loaded, the network drops,
 * three load failures add up or about ten seconds pass. The ad callbacks from GoogleAds set
 * adLoaded and retryCount, and they can open the landing page directly. onPause cancels the
 * pending poll, and onResume restarts it with the delay reached so far.
 */
package com.lorrovex.englishspellingcheck;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;
import com.lorrovex.helper.GoogleAds;
import com.lorrovex.listener.InterstitialAdListener;

public class SplashActivity extends BaseActivity implements InterstitialAdListener {
    private final Handler handler = new Handler();
    private long delayMillis = 2000;
    private int retryCount = 0;
    private boolean showInterstitial = true;
    /**
     * Check if this activity was started from notification
     */
    private boolean fromNotif = false;
    /**
     * Flag for successful ad loading
     */
    private boolean adLoaded = false;
    private boolean paused = false;
    /**
     * Runnable for waiting for Ads; stops waiting after about 10 seconds
     * or 3 failed loads and opens the landing page
     */
    private Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            // Polls run at 2, 3, and so on up to 10 seconds. Each miss adds 1000 to delayMillis,
            // and the run that finds delayMillis at 10000 falls through to the landing page. When
            // an ad has loaded but showInterstitial is false, the run also falls through.
            if (adLoaded && delayMillis >= 2000) {
                if (showInterstitial) {
                    adManager.showLoadedInterstitial(true);
                    return;
                }
            } else if (Constants.isNetworkAvailable(appContext) && retryCount < 3 && delayMillis < 10000) {
                delayMillis += 1000;
                handler.postDelayed(this, 1000);
                return;
            }
            openLandingPage();
        }
    };

    /**
     * Opens landing Page Activity
     */
    private void openLandingPage() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("FROM_NOTIF", fromNotif);
        openActivityWithExtras(LandingPage.class, bundle);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        appContext = this;
        fromNotif = getIntent().getBooleanExtra("FROM_NOTIF", false);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {
        adManager = new GoogleAds(appContext);
        adManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        adManager.setInterstitialListener(this);
        String url = getIntent().getStringExtra("LINK");
        if (!TextUtils.isEmpty(url)) {
            // A non-empty LINK extra opens the Play Store instead, so checkRunnable does not show
            // the ad and only waits before moving on.
            showInterstitial = false;
            Constants.openPlayStore(this, url);
        }
    }

    @Override
    public void onAdLoaded() {
        // This is the flag that checkRunnable reads.
        adLoaded = true;
    }

    @Override
    public void onAdClosed() {
        openLandingPage();
    }

    @Override
    public void onAdFailedToLoad() {
        if (!paused) {
            retryCount++;
            // Each failure sends a new request with auto-show on. While the activity is paused,
            // failures are not counted and no new request is made.
            adManager.showInterstitial(true);
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onPause() {
        paused = true;
        handler.removeCallbacks(checkRunnable);
        super.onPause();
    }

    @Override
    protected void onResume() {
        paused = false;
        handler.removeCallbacks(checkRunnable);
        handler.postDelayed(checkRunnable, delayMillis);
        // When no ad is ready yet, this requests one without auto-show, and a successful load sets
        // adLoaded for the next poll.
        if (!adManager.isInterstitialLoaded())
            adManager.showInterstitial(false);
        super.onResume();
    }
}
