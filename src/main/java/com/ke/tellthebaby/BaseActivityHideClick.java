/*
 * Debounced retry click for a BaseActivity: it hides the error layout, resets the data, shows the
 * wait dialog and requests the data again.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.UiUtils;

class BaseActivityHideClick extends DebouncedClickListener {
    final BaseActivity activity;

    BaseActivityHideClick(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.errorLayout.setVisibility(View.GONE);
        this.activity.refreshData();
        // The wait dialog is shown before the request is issued, so it is already up while the
        // reload runs.
        UiUtils.showWaitDialog(activity);
        this.activity.requestData();
    }
}
