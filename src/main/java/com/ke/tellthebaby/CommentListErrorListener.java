/*
 * Handles a failed comment-list request. It closes the progress dialog, ends any list refresh and
 * clears the loading flag, then chooses between the error layout and a network-error notice.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.AppUtils;

/**
 * COMMENTQUERY failed: the error layout shows if no comment is listed yet.
 */
class CommentListErrorListener implements ErrorListener {

    CommentListErrorListener(CommentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.dismissProgressDialog();
        // The adapter is made only when the first page arrives, so before that there is no refresh
        // to stop.
        if (activity.adapter != null) {
            activity.stopListRefresh();
        }
        activity.loading = false;
        // An empty list gets the error layout and its reload button; a list with rows keeps them
        // and gets a notice instead.
        if (activity.comments.isEmpty()) {
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            AppUtils.NetWorkError(activity, error);
        }
    }
    final CommentListActivity activity;

}
