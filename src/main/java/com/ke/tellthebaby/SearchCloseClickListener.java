/*
 * Closes SearchActivity when its close button is clicked. The click arrives through
 * onDebouncedClick of its DebouncedClickListener parent.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

/**
 * Click listener for the close button in SearchActivity.
 */
class SearchCloseClickListener extends DebouncedClickListener {

    final SearchActivity activity;

    SearchCloseClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.finish();
    }
}
