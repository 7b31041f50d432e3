/*
 * Closes the hot-parent screen on a debounced click by finishing the activity, with no result set.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class HotParentBackListener extends DebouncedClickListener {
    final HotParentActivity activity;

    HotParentBackListener(HotParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
