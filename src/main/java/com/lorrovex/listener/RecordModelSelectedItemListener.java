package com.lorrovex.listener;

import com.lorrovex.model.RecordModel;

/**
 * Receives a tap on a row of the saved notes list.
 */
public interface RecordModelSelectedItemListener {
    void onRecordSelected(int selectedPosition, RecordModel record);
}
