/*
 * Debounced click handler that starts RecordActivity from BaseHomeListenerActivity, using an
 * explicit intent with no extras or flags.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class BaseHomeRecordClick extends DebouncedClickListener {
    final BaseHomeListenerActivity activity;

    BaseHomeRecordClick(BaseHomeListenerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Intent intent = new Intent(activity, RecordActivity.class);
        activity.startActivity(intent);
    }
}
