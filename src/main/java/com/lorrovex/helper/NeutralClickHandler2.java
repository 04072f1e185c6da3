/*
 * Handles a dialog's neutral button. It calls onNeutralClick when clickListener is set; otherwise
 * it dismisses owner.dialog, so in that case owner must be set and its dialog already created.
 */
package com.lorrovex.helper;

import android.content.DialogInterface;

import com.lorrovex.listener.DialogClickListener;

class NeutralClickHandler2 implements DialogInterface.OnClickListener {

    DialogClickListener clickListener;
    AppExceptionHandling owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (clickListener != null)
            clickListener.onNeutralClick();
        else
            owner.dialog.dismiss();
    }
}
