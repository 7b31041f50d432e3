/*
 * Debounced retry handler for BaseHomeListenerActivity. It hides the error layout, calls
 * refreshData, shows the wait dialog and then calls requestData; BaseHomeResponseListener closes
 * that dialog when the answer arrives.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.UiUtils;

class BaseHomeHideClick extends DebouncedClickListener {
    final BaseHomeListenerActivity activity;

    BaseHomeHideClick(BaseHomeListenerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.errorLayout.setVisibility(View.GONE);
        //reload by requerying
        activity.refreshData();
        UiUtils.showWaitDialog(activity);
        activity.requestData();
    }
}
