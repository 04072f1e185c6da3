/*
 * Wraps an alert dialog that asks for one line of text and passes the trimmed entry to a
 * CustomInputDialogClickListener. The constructor sets up the buttons once. show inflates the
 * input view, sets the title, and creates and displays the dialog. show must run before any button
 * is pressed, because the button handlers read inputField and dialog, which are set there.
 */
package com.lorrovex.englishspellingcheck;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;
import com.lorrovex.listener.CustomInputDialogClickListener;

public class CustomInputDialogClass {

    private AlertDialog.Builder dialogBuilder;
    private Context context;
    private CustomInputDialogClickListener clickListener = null;
    private EditText inputField;
    private boolean showNegative;
    private AlertDialog dialog;

    public CustomInputDialogClass(Context context, CustomInputDialogClickListener inputClickListener, boolean showNegativeBtn) {
        this.context = context;
        this.showNegative = showNegativeBtn;
        dialogBuilder = new AlertDialog.Builder(this.context);
        dialogBuilder.setCancelable(true);
        this.clickListener = inputClickListener;
        // Blank or whitespace-only input is passed on as an empty string, so the listener never
        // receives null; for example "  cat " arrives as "cat". With no listener, the click only
        // dismisses the dialog.
        dialogBuilder.setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                if (clickListener != null) {
                    String result = "";
                    if (inputField != null) {
                        if (!inputField.getText().toString().trim().equals(""))
                            result = inputField.getText().toString().trim();
                    }
                    clickListener.onInputConfirmed(result);
                } else
                    CustomInputDialogClass.this.dialog.dismiss();
            }
        });
        // The No button is added only when it was requested, and it reports the same trimmed text
        // through onInputCancelled.
        if (showNegative)
            dialogBuilder.setNegativeButton(context.getString(R.string.no), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int whichButton) {
                    if (clickListener != null) {
                        String result = "";
                        if (inputField != null) {
                            if (!inputField.getText().toString().trim().equals(""))
                                result = inputField.getText().toString().trim();
                        }
                        clickListener.onInputCancelled(result);
                    } else
                        CustomInputDialogClass.this.dialog.dismiss();
                }
            });
    }

    //method to display prompt
    public void show(String title) {

        //append view to dialog
        View promptView = LayoutInflater.from(context).inflate(R.layout.input_prompt_view, null);
        // Each call inflates a new view, so inputField and showError always refer to the field of
        // the most recent dialog.
        inputField = promptView.findViewById(R.id.input_edtxtv);

        //set parameters
        dialogBuilder.setTitle(title);
        dialogBuilder.setView(promptView);

        // The builder keeps its buttons and cancelable setting, so each show call builds a new
        // dialog with the same buttons and the latest title.
        dialog = dialogBuilder.create();
        dialog.show();
    }

    //display error
    public void showError(String errorText) {
        // Before the first show there is no field, and the error is ignored.
        if (inputField != null)
            inputField.setError(errorText);
    }
}
