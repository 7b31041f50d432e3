/*
 * Backs a list with LocalRecordActivity's records field, read live on every call, so the activity
 * only has to change records and notify the adapter for the rows to follow. Each row is inflated
 * once and then recycled, with all three texts reset on every bind.
 */
package com.ke.tellthebaby;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ke.tellthebaby.model.RecordModel;

/**
 * Rows of LocalRecordActivity's recordings: name, time made, and whether it is uploaded.
 */
class LocalRecordAdapter extends BaseAdapter {

    LocalRecordAdapter(LocalRecordActivity activity){
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return activity.records.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.records.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move whenever records changes order or size.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Because every text below is set on each call, no
        // values from its previous record remain.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_localrec, parent, false);
        }
        // Views are looked up with findViewById on every bind, and no holder is kept.
        RecordModel record = activity.records.get(position);
        ((TextView) convertView.findViewById(R.id.text_localrec_name)).setText(record.getRecName());
        ((TextView) convertView.findViewById(R.id.text_localrec_time)).setText(record.getRecCTime());
        // An upload flag of "1" means the recording is on the server.
        ((TextView) convertView.findViewById(R.id.text_localrec_upload)).setText(
                "1".equals(record.getIsUpload()) ? R.string.popwin_text_uploaded : R.string.localrecord_text_upload);
        return convertView;
    }
    final LocalRecordActivity activity;
    private final LayoutInflater inflater;

}
