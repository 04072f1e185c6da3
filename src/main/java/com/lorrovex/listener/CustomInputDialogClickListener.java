package com.lorrovex.listener;

/**
 * Receives the trimmed text of CustomInputDialogClass when one of its buttons is tapped.
 */
public interface CustomInputDialogClickListener {
    void onInputConfirmed(String text);

    void onInputCancelled(String text);
}
