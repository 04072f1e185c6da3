/*
 * Handles a dialog's negative button. It calls onNegativeClick when clickListener is set;
 * otherwise it dismisses owner.dialog, so in that case owner must be set and its dialog already
 * created.
 */
package com.lorrovex.helper;

import android.content.DialogInterface;

import com.lorrovex.listener.DialogClickListener;

class NegativeClickHandler implements DialogInterface.OnClickListener {

    DialogClickListener clickListener;
    AppExceptionHandling owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (clickListener != null)
            clickListener.onNegativeClick();
        else
            owner.dialog.dismiss();
    }
}
