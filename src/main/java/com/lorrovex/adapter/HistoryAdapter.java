/*
 * Shows RecordModel entries in a RecyclerView, one historylist_row per record with its note,
 * speech text and date-time, and reports row taps to an optional listener. RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which forward to createHolder and bindHolder; both the
 * count and the bound rows read the records list directly, so they follow whatever list setRecords
 * last installed.
 */
package com.lorrovex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrovex.englishspellingcheck.speechtotext.texttospeech.R;
import com.lorrovex.listener.RecordModelSelectedItemListener;
import com.lorrovex.model.RecordModel;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Read on every bind and count; setRecords replaces the reference rather than copying.
     */
    private List<RecordModel> records;
    /**
     * May be null, in which case row taps do nothing.
     */
    private RecordModelSelectedItemListener listener;

    public HistoryAdapter(Context context, List<RecordModel> records, RecordModelSelectedItemListener listener) {
        this.context = context;
        this.records = records;
        this.listener = listener;
    }

    @NonNull
    public MyViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so the row's layout params apply.
        View view = LayoutInflater.from(context).inflate(R.layout.historylist_row, parent, false);
        return new MyViewHolder(view);
    }

    public void bindHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        final RecordModel recordModel = records.get(position);
        holder.noteText.setText(recordModel.getNote());
        holder.speechText.setText(recordModel.getSpeech());
        holder.dateTimeText.setText(recordModel.getDateTime());
        // A new click listener is set on every bind, replacing the one left from the row's
        // previous record.
        holder.itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Looks the record up again at tap time, so it passes whatever the list holds at
                // that index then, not necessarily recordModel.
                if (listener != null)
                    listener.onRecordSelected(position, records.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder only ever creates MyViewHolder.
        bindHolder((MyViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        return createHolder(parent, viewType);
    }

    /**
     * Finds the four row views once per holder so binding does not repeat findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView speechText, noteText, dateTimeText;
        LinearLayout itemLayout;

        MyViewHolder(View itemView) {
            super(itemView);
            speechText = itemView.findViewById(R.id.tv_speech);
            noteText = itemView.findViewById(R.id.tv_note);
            dateTimeText = itemView.findViewById(R.id.tv_date_time);
            itemLayout = itemView.findViewById(R.id.ll_item_view);

        }
    }

    /**
     * Clears a previous, different list in place before switching, so anyone else holding that list
     * sees it emptied; the same list passed again is kept.
     */
    public void setRecords(List<RecordModel> records) {
        if (this.records != records)
            this.records.clear();
        this.records = records;
        // A full refresh with no per-item change events, so RecyclerView rebinds every visible
        // row.
        notifyDataSetChanged();
    }
}
