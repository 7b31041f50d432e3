/*
 * Debounced retry click for NewBaseFragmentActivity: it hides the load-error layout, resets the
 * data with initData, then calls requestData again.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class NewBaseHideClick extends DebouncedClickListener {
    final NewBaseFragmentActivity activity;

    NewBaseHideClick(NewBaseFragmentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.loadErrorLayout.setVisibility(View.GONE);
        activity.initData();
        activity.requestData();
    }
}
