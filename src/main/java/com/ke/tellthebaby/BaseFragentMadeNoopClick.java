/*
 * Debounced click listener whose handler does nothing. The activity reference it stores is never
 * read by this class.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class BaseFragentMadeNoopClick extends DebouncedClickListener {
    final BaseFragentMadeActivity activity;

    BaseFragentMadeNoopClick(BaseFragentMadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // no-op
    }
}
