/*
 * Binds PronounceWord's annotated view fields to views found by resource id in the given source
 * view, and clears them again. The constructor fills each field with findRequiredViewAsType, which
 * throws when a view is absent or of the wrong type. unbind works once: it drops the target
 * reference first, so a second call throws IllegalStateException, and then it nulls every bound
 * field so the activity no longer holds its views.
 */
package com.lorrovex.englishspellingcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;

public class PronounceWord_ViewBinding implements Unbinder {
  private PronounceWord target;

  @UiThread
  public PronounceWord_ViewBinding(PronounceWord target, View source) {
    this.target = target;

    // The quoted field name appears in the exception message when this view is absent or has the
    // wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.ivPronounce = Utils.findRequiredViewAsType(source, R.id.ivPronounce, "field 'ivPronounce'", ImageView.class);
    target.txtSpeechInput = Utils.findRequiredViewAsType(source, R.id.txtSpeechInput, "field 'txtSpeechInput'", EditText.class);
    target.ivClearText = Utils.findRequiredViewAsType(source, R.id.iv_clear_text, "field 'ivClearText'", ImageView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    target.llUS = Utils.findRequiredViewAsType(source, R.id.llUS, "field 'llUS'", LinearLayout.class);
    target.llUK = Utils.findRequiredViewAsType(source, R.id.llUK, "field 'llUK'", LinearLayout.class);
    target.tvUS = Utils.findRequiredViewAsType(source, R.id.tvUS, "field 'tvUS'", TextView.class);
    target.tvUK = Utils.findRequiredViewAsType(source, R.id.tvUK, "field 'tvUK'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PronounceWord target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAdView = null;
    target.ivPronounce = null;
    target.txtSpeechInput = null;
    target.ivClearText = null;
    target.ivCopy = null;
    target.llUS = null;
    target.llUK = null;
    target.tvUS = null;
    target.tvUK = null;
  }
}
