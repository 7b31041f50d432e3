/*
 * Cancels the start page's skip timer first, so its onFinish cannot launch the next page a second
 * time. It then launches that page and finishes the activity.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class StartCancelClick extends DebouncedClickListener {
    final StartPageActivity activity;

    StartCancelClick(StartPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.skipTimer.cancel();
        activity.launchNextPage();
        activity.finish();
    }
}
