/*
 * Home screen with a navigation drawer, feature buttons and ads. Drawer items share or rate the
 * app, open the developer listing, the about screen or the privacy policy, or show the
 * daily-notification on/off dialog. The dialog's choice is saved under is_daily, and the daily
 * alarm is switched through Constants. onClick maps each known button id to its screen and starts
 * it. setupViews creates the ad manager, and onResume hides the banner while the device is
 * offline.
 */
package com.lorrovex.englishspellingcheck;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;
import com.lorrovex.helper.AppExceptionHandling;
import com.lorrovex.helper.GoogleAds;
import com.lorrovex.listener.InterstitialAdListener;
import com.lorrovex.listener.OptionDialogClickListener;
import com.lorrovex.sharedPreference.SharedPref;

//implement listener for navigation drawer menu item select
public class LandingPage extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, InterstitialAdListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.btSpellCorrection)
    LinearLayout btSpellCorrection;
    @BindView(R.id.btPronounciation)
    LinearLayout btPronounciation;
    @BindView(R.id.btAnalysis)
    LinearLayout btAnalysis;

    private boolean pendingAd = false;
    /**
     * Working copy of the daily setting while the dialog is open; it is written to preferences
     * only when it differs from the stored value.
     */
    private boolean isDailyEnabled;
    private boolean paused = false;

    private void openRateApp() {
        try {
            // Falls back to the web rating page when no app can handle the market: link.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketRateUrl)));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.webRateUrl)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_landing;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.nav_share) {
            shareApp();
        } else if (id == R.id.nav_rate) {
            openRateApp();
        } else if (id == R.id.nav_more) {
            openMoreApps();
        } else if (id == R.id.nav_about) {
            openActivity(AboutActivity.class);
        } else if (id == R.id.nav_settings) {
            showSettingsDialog();
        } else if (id == R.id.nav_privacy) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.privacyPolicyUrl)));
        }
        // Returns true for every id, including ones not matched above, so the item is reported as
        // handled.
        return true;
    }

    //shows on/off dialog for daily pron & spell checker
    public void showSettingsDialog() {
        // A missing is_daily preference counts as enabled, both here and when the choice is
        // compared later.
        isDailyEnabled = SharedPref.getInstance(appContext).getBoolean("is_daily", true);
        new AppExceptionHandling(this, new OptionDialogClickListener() {
            @Override
            public void onCancelled() {
                //turn daily alarm on/off
                boolean oldValue = SharedPref.getInstance(appContext).getBoolean("is_daily", true);
                // Only a changed value is saved and acted on. Example: the stored value is true
                // and the user picks item 1, so isDailyEnabled becomes false; oldValue true
                // differs, so false is stored and the alarm is cancelled. Picking item 0 while the
                // setting is already on changes nothing.
                if (oldValue != isDailyEnabled) {
                    SharedPref.getInstance(appContext).putBoolean("is_daily", isDailyEnabled);
                    if (isDailyEnabled) {
                        // The old alarm is cancelled before the new one is scheduled, so the new
                        // schedule starts from a fresh PendingIntent.
                        Constants.cancelDailyAlarm(appContext);
                        Constants.scheduleDailyAlarm(appContext);
                    } else {
                        Constants.cancelDailyAlarm(appContext);
                    }
                }
            }

            @Override
            public void onOptionSelected(int selectedItem) {
                // Item 0 means on; any other item means off.
                isDailyEnabled = selectedItem == 0;
            }

            @Override
            public void onConfirmed() {
                //read sharedprefernce value
                isDailyEnabled = SharedPref.getInstance(appContext).getBoolean("is_daily", true);
            }
        }).showOnOffDialog(isDailyEnabled);
    }


    @Override
    protected void setupViews(Bundle savedInstanceState) {
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // The action bar title is cleared, and the navigation icon acts as Back.
            getSupportActionBar().setTitle(null);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(this);

        //handle ads
        adManager = new GoogleAds(appContext, mAdView);
        // The interstitial is made here; onAdClosed and onAdFailedToLoad ask for the next one.
        adManager.loadInterstitial(getString(R.string.admob_interstitial_id));
        adManager.setInterstitialListener(this);
    }

    //share app option
    public void shareApp() {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, Constants.appName);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, Constants.shareText);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    //show more apps by developer
    public void openMoreApps() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.developerUrl)));
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClosed() {
        if (pendingAd)
            pendingAd = false;
        adManager.showInterstitial(false);
    }

    @Override
    public void onAdFailedToLoad() {
        // While the screen is paused, a failed load does not call showInterstitial, and onResume
        // here does not repeat the call.
        if (!paused)
            adManager.showInterstitial(false);
        if (pendingAd)
            pendingAd = false;
    }

    @Override
    public void onClick(View view) {
        Class<?> cls;
        // btSettings opens SettingsActivity, while the drawer's settings item shows the on/off
        // dialog instead. Unknown ids return without starting anything.
        switch (view.getId()) {
            case R.id.btSpellCorrection:
                cls = MainActivity.class;
                break;
            case R.id.btPronounciation:
                cls = PronounceWord.class;
                break;
            case R.id.btAnalysis:
                cls = AnalyseWord.class;
                break;
            case R.id.btSettings:
                cls = SettingsActivity.class;
                break;
            default:
                return;
        }
        //open activity here
        openActivity(cls);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //handleBannerAd
        if (!Constants.isNetworkAvailable(appContext))
            mAdView.setVisibility(View.GONE);
        else
            mAdView.setVisibility(View.VISIBLE);
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }
}
