/*
 * Connects a SettingsActivity's view fields to the views in a layout, and later disconnects them.
 * The constructor looks up each view by id in source and assigns it, with its expected type,
 * straight into the activity's fields, so those fields must be visible to this class. unbind then
 * clears those fields and forgets the activity, and it can run only once.
 */
package com.lorrovex.englishspellingcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;
import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value afterward marks the binding as
   * released.
   */
  private SettingsActivity target;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target, View source) {
    this.target = target;

    // Each lookup requires a view with that id and type, and the quoted field name describes the
    // failure when none is found.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.btNotification = Utils.findRequiredViewAsType(source, R.id.btNotification, "field 'btNotification'", Button.class);
    target.btShare = Utils.findRequiredViewAsType(source, R.id.btShare, "field 'btShare'", Button.class);
    target.btRateUs = Utils.findRequiredViewAsType(source, R.id.btRateUs, "field 'btRateUs'", Button.class);
    target.btMoreApps = Utils.findRequiredViewAsType(source, R.id.btMoreApps, "field 'btMoreApps'", Button.class);
    target.btPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.btPrivacyPolicy, "field 'btPrivacyPolicy'", Button.class);
    target.mAdView = Utils.findRequiredViewAsType(source, R.id.adView, "field 'mAdView'", AdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingsActivity target = this.target;
    // A second call to unbind ends here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.btNotification = null;
    target.btShare = null;
    target.btRateUs = null;
    target.btMoreApps = null;
    target.btPrivacyPolicy = null;
    target.mAdView = null;
  }
}
