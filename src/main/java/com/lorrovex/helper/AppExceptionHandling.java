/*
 * Builds an alert dialog that lets the user switch daily notifications on or off. The constructor
 * adds OK and Cancel to one shared builder. showOnOffDialog adds the title and a two-item choice,
 * then creates and shows a new dialog. Both buttons fall back to dismissing that dialog when no
 * listener was given.
 */
package com.lorrovex.helper;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lorrovex.englishspellingcheck.Constants;
import com.lorrovex.listener.DialogClickListener;
import com.lorrovex.listener.OptionDialogClickListener;

public class AppExceptionHandling {

    Dialog dialog;
    private AlertDialog.Builder builder;
    private Context context;
    private DialogClickListener clickListener = null;
    private OptionDialogClickListener optionClickListener = null;

    public AppExceptionHandling(Context context, OptionDialogClickListener listener) {
        this.context = context;
        this.builder = new AlertDialog.Builder(this.context);
        // OK is routed to onCancelled and Cancel is routed to onConfirmed on this listener.
        this.optionClickListener = listener;
        this.builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (AppExceptionHandling.this.optionClickListener != null)
                    AppExceptionHandling.this.optionClickListener.onCancelled();
                else
                    dialog.dismiss();
            }
        });

        this.builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The handler's own dialog parameter hides the field, which is why the field is
                // reached through AppExceptionHandling.this.dialog.
                if (AppExceptionHandling.this.optionClickListener != null)
                    AppExceptionHandling.this.optionClickListener.onConfirmed();
                else
                    AppExceptionHandling.this.dialog.dismiss();
            }
        });
    }


    public void showOnOffDialog(boolean selectedCase) {
        builder.setTitle(Constants.dailyNotificationText);
        final CharSequence[] items = {"ON", "OFF"};
        builder.setCancelable(false);
        // selectedCase true pre-checks index 0 (ON), and false pre-checks index 1 (OFF). The
        // tapped index goes to onOptionSelected in the same 0 or 1 form.
        builder.setSingleChoiceItems(items, (!selectedCase) ? 1 : 0, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int item) {
                if (optionClickListener != null)
                    optionClickListener.onOptionSelected(item);
            }
        });

        // Each call creates a new dialog and overwrites the field that the button fallbacks
        // dismiss.
        dialog = builder.create();
        dialog.show();
    }
}
