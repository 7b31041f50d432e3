/*
 * Handles a failed follow or unfollow request from ApiRequests.sendHotParentFocus. It closes the
 * shared loading dialog if one is open, then shows a toast that depends on which action was
 * attempted.
 */
package com.ke.tellthebaby.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

class HotParentFocusErrorListener implements Response.ErrorListener {
    private final int focusAction;
    private final Context context;

    HotParentFocusErrorListener(int focusAction, Context context) {
        this.focusAction = focusAction;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (UiUtils.isLoadingShowing()) {
            UiUtils.dismissLoadingDialog();
        }
        // focusAction 0 selects the focus_error text. Any other value is treated as an unfollow
        // and selects disfocus_error.
        if (focusAction == 0) {
            ToastHelper.showToast(context, R.string.focus_error);
        } else {
            ToastHelper.showToast(context, R.string.disfocus_error);
        }
    }
}
