/*
 * Assigns LandingPage's toolbar, banner ad view and three feature buttons from the inflated
 * layout, and clears them on unbind. Every lookup is required, so a missing id, or a view of
 * another type, throws with the field named in the message. The three buttons are bound as
 * LinearLayout, so their layout views must be of that type.
 */
package com.lorrovex.englishspellingcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;

public class LandingPage_ViewBinding implements Unbinder {
  private LandingPage target;

  @UiThread
  public LandingPage_ViewBinding(LandingPage target, View source) {
    this.target = target;

    // All five lookups search the same source view, which must already hold the whole inflated
    // layout.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
    target.btSpellCorrection = Utils.findRequiredViewAsType(source, R.id.btSpellCorrection, "field 'btSpellCorrection'", LinearLayout.class);
    target.btPronounciation = Utils.findRequiredViewAsType(source, R.id.btPronounciation, "field 'btPronounciation'", LinearLayout.class);
    target.btAnalysis = Utils.findRequiredViewAsType(source, R.id.btAnalysis, "field 'btAnalysis'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LandingPage target = this.target;
    // unbind may run only once; a second call finds target null and throws. The fields are set to
    // null only after the binding's own reference is dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mAdView = null;
    target.btSpellCorrection = null;
    target.btPronounciation = null;
    target.btAnalysis = null;
  }
}
