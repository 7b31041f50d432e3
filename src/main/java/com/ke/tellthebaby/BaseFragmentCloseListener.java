package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

/** Hides the error layout, then refreshes and requests the data again. */
class BaseFragmentCloseListener extends DebouncedClickListener {
    final BaseFragentMadeActivity activity;
    BaseFragmentCloseListener(BaseFragentMadeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Order matters: the layout is hidden first, then the data is reset, then it is fetched
        // again.
        activity.errorLayout.setVisibility(View.GONE);
        activity.refreshData();
        activity.requestData();
    }
}
