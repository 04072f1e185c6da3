/*
 * Fills AboutActivity.mToolbar from the given view tree and clears it again on unbind; each
 * binding can be unbound only once.
 */
package com.lorrovex.englishspellingcheck;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;

public class AboutActivity_ViewBinding implements Unbinder {
    private AboutActivity target;

    @UiThread
    public AboutActivity_ViewBinding(AboutActivity target, View source) {
        this.target = target;

        // Throws with a message naming the field if R.id.toolbar is missing or not a Toolbar.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AboutActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind hit the check above and throw.
        this.target = null;

        target.mToolbar = null;
    }
}
