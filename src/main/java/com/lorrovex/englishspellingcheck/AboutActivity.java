package com.lorrovex.englishspellingcheck;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.onesignal.R;

public class AboutActivity extends BaseActivity {

    /**
     * The id comes from com.onesignal.R, while the layout and strings use the app's own R.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int getLayoutId() {
        return com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R.layout.activity_about;

    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle bundle) {

        // Toolbar setup is skipped entirely when the field was not bound.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // Clears the action bar title set by setSupportActionBar; the toolbar title set next
            // shows instead.
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R.string.about_us);
            mToolbar.setNavigationIcon(com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

    }
}
