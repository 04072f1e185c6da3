package com.lorrovex.listener;

/**
 * Receives the button taps of a three-button dialog.
 */
public interface DialogClickListener {
    void onPositiveClick();

    void onNegativeClick();

    void onNeutralClick();
}
