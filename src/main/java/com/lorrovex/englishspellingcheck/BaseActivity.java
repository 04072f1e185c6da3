/*
 * Abstract base for the app's screens. onCreate inflates the layout a subclass names, binds its
 * annotated views, stores the application context, and then calls initData and setupViews in that
 * order, so setupViews can use the data initData loaded. A subclass that assigns adManager gets
 * its banner ads paused in onPause and restarted in onResume.
 */
package com.lorrovex.englishspellingcheck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.lorrovex.helper.GoogleAds;

/**
 * Base activity class
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context appContext;
    protected GoogleAds adManager;

    protected void openActivity(Class<?> cls) {
        openActivityWithExtras(cls, null);
    }

    protected void openActivityWithExtras(Class<?> cls, Bundle bundle) {
        // If the screen cannot be started, for example because the class is not declared as an
        // activity, the exception is printed and the caller is not told.
        try {
            Intent intent = new Intent(this, cls);
            if (bundle != null)
                intent.putExtras(bundle);
            this.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract void setupViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        this.appContext = getApplicationContext();

        //initialize data
        initData(savedInstanceState);

        //setup views
        setupViews(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (adManager != null)
            adManager.pauseBannerAds();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adManager != null)
            adManager.startBannerAds();
    }
}
