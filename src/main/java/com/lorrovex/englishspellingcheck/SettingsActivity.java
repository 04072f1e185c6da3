/*
 * Settings screen with five buttons, all routed through one onClick switch: toggle the daily
 * notification, share the app, open the developer page, open the rating page, or open the privacy
 * policy. The notification toggle loads isDaily from the is_daily preference (default true) in
 * setupViews. Option picks change it, and only onCancelled writes it back and reschedules or
 * cancels the daily alarm. setupViews creates the banner ad manager, and onResume hides the banner
 * when there is no network.
 */
package com.lorrovex.englishspellingcheck;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.google.android.gms.ads.AdView;
import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;
import com.lorrovex.helper.AppExceptionHandling;
import com.lorrovex.helper.GoogleAds;
import com.lorrovex.listener.OptionDialogClickListener;
import com.lorrovex.sharedPreference.SharedPref;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.adView)
    AdView mAdView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.btNotification)
    Button btNotification;
    @BindView(R.id.btShare)
    Button btShare;
    @BindView(R.id.btMoreApps)
    Button btMoreApps;
    @BindView(R.id.btRateUs)
    Button btRateUs;
    @BindView(R.id.btPrivacyPolicy)
    Button btPrivacyPolicy;
    private boolean isDaily;
    private boolean notifyEnabled = false;
    private boolean ratingPending = false;


    /**
     * Tries the market URI first and falls back to the web rating URL when no installed app can
     * open it.
     */
    private void openRateUs(){
        try{
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.marketRateUrl)));
        }catch (ActivityNotFoundException e){
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.webRateUrl)));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // appContext is used afterwards by the preference reads, the ad manager and the alarm
        // calls.
        appContext = SettingsActivity.this;
    }

    /**
     * onConfirmed reverts isDaily to the stored value. onCancelled saves it only when it differs,
     * then cancels the daily alarm and schedules it again if the toggle is on.
     */
    public void showDailyDialog() {

        new AppExceptionHandling(SettingsActivity.this, new OptionDialogClickListener() {
            @Override
            public void onCancelled() {
                if(SharedPref.getInstance(appContext).getBoolean("is_daily", true) != isDaily){
                    SharedPref.getInstance(appContext).putBoolean("is_daily", isDaily);
                    if(isDaily){
                        Constants.cancelDailyAlarm(appContext);
                        Constants.scheduleDailyAlarm(appContext);
                    }else{
                        Constants.cancelDailyAlarm(appContext);
                    }
                }
            }

            @Override
            public void onOptionSelected(int which) {
                if(which == 0){
                    isDaily = true;
                }else{
                    isDaily = false;
                }
            }

            @Override
            public void onConfirmed() {
                isDaily = SharedPref.getInstance(appContext).getBoolean("is_daily", true);
            }
        }).showOnOffDialog(isDaily);
    }

    @Override
    protected void setupViews(Bundle savedInstanceState) {

        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle("SETTINGS");
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        // Loaded at setup so the first showOnOffDialog starts from the saved state.
        isDaily = SharedPref.getInstance(appContext).getBoolean("is_daily", true);

        btNotification.setOnClickListener(this);
        btShare.setOnClickListener(this);
        btMoreApps.setOnClickListener(this);
        btRateUs.setOnClickListener(this);
        btPrivacyPolicy.setOnClickListener(this);

        adManager = new GoogleAds(appContext, mAdView);
    }

    /**
     * Builds a plain-text ACTION_SEND chooser with the app name as subject and the share text as
     * body.
     */
    public void shareApp(){
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, Constants.appName);
        sendIntent.putExtra(Intent.EXTRA_TEXT, Constants.shareText);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    public void openMoreApps() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.developerUrl)));
    }

    @Override
    public void onClick(View view) {

        // Clicks from views with ids not listed here do nothing.
        switch (view.getId()){
            case R.id.btNotification:
                showDailyDialog();
                break;

            case R.id.btShare:
                shareApp();
                break;

            case R.id.btMoreApps:
                openMoreApps();
                break;

            case R.id.btRateUs:
                openRateUs();
                break;

            case R.id.btPrivacyPolicy:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Constants.privacyPolicyUrl)));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Banner visibility is checked again at each resume, so the banner reappears once the
        // network returns.
        if (!Constants.isNetworkAvailable(appContext))
            mAdView.setVisibility(View.GONE);
        else
            mAdView.setVisibility(View.VISIBLE);
    }
}
