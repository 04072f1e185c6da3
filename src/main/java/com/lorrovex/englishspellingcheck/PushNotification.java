/*
 * Activity opened with a LINK extra: a non-empty link goes to Constants.openPlayStore, and the
 * activity finishes at its first onPause, so leaving it closes it.
 */
package com.lorrovex.englishspellingcheck;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

public class PushNotification extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        String url = this.getIntent().getStringExtra("LINK");
        if(!TextUtils.isEmpty(url))
            Constants.openPlayStore(PushNotification.this, url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        finish();
    }
}
