/*
 * Connects the layout's views to NoteDetailActivity's fields when constructed, and clears them
 * again in unbind. The binding keeps its target until unbind, which nulls every field the
 * constructor set, and a second unbind throws.
 */
package com.lorrovex.englishspellingcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;

public class NoteDetailActivity_ViewBinding implements Unbinder {
  private NoteDetailActivity target;

  @UiThread
  public NoteDetailActivity_ViewBinding(NoteDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the layout or its view has a
    // different type, so every id below must exist.
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolBar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.etSpeech = Utils.findRequiredViewAsType(source, R.id.txtSpeechInput, "field 'etSpeech'", EditText.class);
    target.btSlow = Utils.findRequiredViewAsType(source, R.id.bt_slow, "field 'btSlow'", Button.class);
    target.btNormal = Utils.findRequiredViewAsType(source, R.id.bt_normal, "field 'btNormal'", Button.class);
    target.btFast = Utils.findRequiredViewAsType(source, R.id.bt_fast, "field 'btFast'", Button.class);
    target.ivSpeak = Utils.findRequiredViewAsType(source, R.id.iv_speak, "field 'ivSpeak'", ImageView.class);
    target.tvWords = Utils.findRequiredViewAsType(source, R.id.tvWords, "field 'tvWords'", TextView.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
    target.tvSentences = Utils.findRequiredViewAsType(source, R.id.tvSentences, "field 'tvSentences'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoteDetailActivity target = this.target;
    // The target field doubles as a flag: after the first unbind it is null, so calling unbind
    // again throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every reference lets the views be collected even if the activity object is still
    // referenced after its layout is gone.
    target.mToolBar = null;
    target.mAdView = null;
    target.tvNote = null;
    target.etSpeech = null;
    target.btSlow = null;
    target.btNormal = null;
    target.btFast = null;
    target.ivSpeak = null;
    target.tvWords = null;
    target.tvTotal = null;
    target.tvSentences = null;
  }
}
