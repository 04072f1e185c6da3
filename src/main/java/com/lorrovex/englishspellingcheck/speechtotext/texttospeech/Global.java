/*
 * Runs when the app process starts, before any activity. It passes the banner and interstitial ad
 * unit ids to MobileAds.initialize, registers LifecycleHandler for the app's activities and runs
 * the OneSignal setup chain with in-focus notifications.
 */
package com.lorrovex.englishspellingcheck.speechtotext.texttospeech;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;
import com.lorrovex.helper.LifecycleHandler;
import com.onesignal.OneSignal;

public class Global extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        LifecycleHandler.register(this);
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_banner_id));
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_interstitial_id));

        // OneSignal Initialization
        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
    }
}
