/*
 * Binds MainActivity's view fields for ButterKnife and clears them again on unbind. The
 * constructor looks up each field's view in source by id, and unbind sets every field back to
 * null.
 */
package com.lorrovex.englishspellingcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is what marks the bindings as cleared.
     */
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup throws if the view is missing or has the wrong type. The quoted field name
        // appears in the error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
        target.btnSpeak = Utils.findRequiredViewAsType(source, R.id.btnSpeak, "field 'btnSpeak'", ImageView.class);
        target.ivCopy = Utils.findRequiredViewAsType(source, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
        target.ivPronounce = Utils.findRequiredViewAsType(source, R.id.ivPronounce, "field 'ivPronounce'", ImageView.class);
        target.txtSpeechInput = Utils.findRequiredViewAsType(source, R.id.txtSpeechInput, "field 'txtSpeechInput'", EditText.class);
        target.ivClearText = Utils.findRequiredViewAsType(source, R.id.iv_clear_text, "field 'ivClearText'", ImageView.class);
        target.chronometer = Utils.findRequiredViewAsType(source, R.id.chrono, "field 'chronometer'", Chronometer.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call throws here instead of silently clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views.
        target.mToolbar = null;
        target.mAdView = null;
        target.btnSpeak = null;
        target.ivCopy = null;
        target.ivPronounce = null;
        target.txtSpeechInput = null;
        target.ivClearText = null;
        target.chronometer = null;
    }
}
