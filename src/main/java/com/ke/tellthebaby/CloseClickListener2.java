/*
 * Closes the NoPlayerListActivity it was built with when its view is clicked. The click arrives
 * through the onDebouncedClick callback of its DebouncedClickListener parent.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

/**
 * Click listener that closes NoPlayerListActivity.
 */
class CloseClickListener2 extends DebouncedClickListener {

    final NoPlayerListActivity activity;

    CloseClickListener2(NoPlayerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
