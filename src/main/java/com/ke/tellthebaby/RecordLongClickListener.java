package com.ke.tellthebaby;

import android.view.View;
import android.widget.AdapterView;

/**
 * A long press on a recording in LocalRecordActivity offers to delete it.
 */
class RecordLongClickListener implements AdapterView.OnItemLongClickListener {

    RecordLongClickListener(LocalRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        activity.confirmDelete(position);
        return true;
    }
    final LocalRecordActivity activity;

}
