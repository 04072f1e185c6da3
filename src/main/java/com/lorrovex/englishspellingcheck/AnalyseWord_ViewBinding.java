/*
 * Assigns each view field of AnalyseWord from the inflated view tree and clears them again on
 * unbind. The constructor looks up fifteen views by id and checks the type of each. unbind nulls
 * the same fields and drops the target, so a second unbind fails.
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

public class AnalyseWord_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private AnalyseWord target;

  @UiThread
  public AnalyseWord_ViewBinding(AnalyseWord target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type, so
    // a layout mismatch shows up when the views are bound.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.ivPronounce = Utils.findRequiredViewAsType(source, R.id.ivPronounce, "field 'ivPronounce'", ImageView.class);
    target.txtSpeechInput = Utils.findRequiredViewAsType(source, R.id.txtSpeechInput, "field 'txtSpeechInput'", EditText.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tvWords, "field 'tvWords'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvSentences = Utils.findRequiredViewAsType(source, R.id.tvSentences, "field 'tvSentences'", TextView.class);
    target.bSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'bSave'", ImageView.class);
    target.ivClearText = Utils.findRequiredViewAsType(source, R.id.iv_clear_text, "field 'ivClearText'", ImageView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
    target.llUS = Utils.findRequiredViewAsType(source, R.id.llUS, "field 'llUS'", LinearLayout.class);
    target.llUK = Utils.findRequiredViewAsType(source, R.id.llUK, "field 'llUK'", LinearLayout.class);
    target.tvUS = Utils.findRequiredViewAsType(source, R.id.tvUS, "field 'tvUS'", TextView.class);
    target.tvUK = Utils.findRequiredViewAsType(source, R.id.tvUK, "field 'tvUK'", TextView.class);
    target.bSaved = Utils.findRequiredViewAsType(source, R.id.b_saved, "field 'bSaved'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalyseWord target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field stops the activity from keeping references to the views after unbind.
    target.mToolbar = null;
    target.mAdView = null;
    target.ivPronounce = null;
    target.txtSpeechInput = null;
    target.tvWords = null;
    target.tvTotal = null;
    target.tvSentences = null;
    target.bSave = null;
    target.ivClearText = null;
    target.ivCopy = null;
    target.llUS = null;
    target.llUK = null;
    target.tvUS = null;
    target.tvUK = null;
    target.bSaved = null;
  }
}
