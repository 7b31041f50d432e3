/*
 * Debounced click handler that opens RecordActivity from the BaseActivity it was built with.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class BaseRecordClick extends DebouncedClickListener {
    final BaseActivity activity;

    BaseRecordClick(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // This is an explicit intent, with the owning activity as the context and RecordActivity
        // as the target.
        Intent intent = new Intent(activity, RecordActivity.class);
        activity.startActivity(intent);
    }
}
