package com.lorrovex.listener;

/**
 * Receives the choice and the two buttons of AppExceptionHandling's on/off dialog.
 */
public interface OptionDialogClickListener {
    void onCancelled();

    void onOptionSelected(int selectedItem);

    void onConfirmed();
}
