/*
 * Handles a failed like or unlike request from ApiRequests.sendStoryLike. It closes the shared
 * loading dialog if one is open, then shows the like_error toast.
 */
package com.ke.tellthebaby.request;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

class MinuteLikeErrorListener implements Response.ErrorListener {
    private final int likeAction;
    private final Context context;

    MinuteLikeErrorListener(int likeAction, Context context) {
        this.likeAction = likeAction;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (UiUtils.isLoadingShowing()) {
            UiUtils.dismissLoadingDialog();
        }
        // Both branches show the same like_error text, so the toast does not vary with likeAction.
        if (likeAction == 0) {
            ToastHelper.showToast(context, R.string.like_error);
        } else {
            ToastHelper.showToast(context, R.string.like_error);
        }
    }
}
