/*
 * Supplies the about layout to BaseActivity and, in setupViews, makes the bound toolbar the action
 * bar with the about_us title and a back arrow that acts like the system back button.
 */
package com.lorrovex.englishspellingcheck;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;

    }

    @Override
    protected void initData(Bundle bundle) {

    }

    @Override
    protected void setupViews(Bundle bundle) {

        // mToolbar is filled by AboutActivity_ViewBinding; the guard skips setup if it is still
        // null.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // Clears the action bar title before the toolbar title is set.
            getSupportActionBar().setTitle(null);
            mToolbar.setTitle(R.string.about_us);
            mToolbar.setNavigationIcon(R.drawable.ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

    }
}
