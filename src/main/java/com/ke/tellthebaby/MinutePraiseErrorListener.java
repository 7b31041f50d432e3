/*
 * Volley error callback for a praise or unpraise request: it closes the loading dialog if one is
 * showing and shows the toast for the matching failure.
 */
package com.ke.tellthebaby;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

class MinutePraiseErrorListener implements ErrorListener {
    final MinuteActivity activity;
    private final int praiseType;

    MinutePraiseErrorListener(MinuteActivity activity, int praiseType) {
        this.activity = activity;
        this.praiseType = praiseType;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (UiUtils.isLoadingShowing()) {
            UiUtils.dismissLoadingDialog();
        }
        // A praiseType of 0 means praise, and any other value is handled as unpraise.
        if (this.praiseType == 0) {
            ToastHelper.showToast(activity, R.string.praise_error);
        } else {
            ToastHelper.showToast(activity, R.string.unpraise_error);
        }
    }
}
