/*
 * Shows no content of its own: it opens SplashActivity, marked with FROM_NOTIF, only when
 * LifecycleHandler.shouldLaunchApp allows, then finishes.
 */
package com.lorrovex.englishspellingcheck;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.lorrovex.helper.LifecycleHandler;

public class AlarmNotification extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        if (LifecycleHandler.shouldLaunchApp(this)) {
            Intent intent = new Intent(this, SplashActivity.class);
            intent.putExtra("FROM_NOTIF", true);
            startActivity(intent);
        }
        // Runs in both branches, so this activity never stays open.
        finish();
    }
}
