/*
 * Handles a failed request for the record and its comments. It closes the progress dialog and
 * clears busy so another load can start, then reacts according to whether the record header has
 * been loaded.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.AppUtils;

/**
 * PLAYCOMMENT failed: before the page is built the error layout shows, later a toast.
 */
class CommentPlayPlayErrorListener implements ErrorListener {

    CommentPlayPlayErrorListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.dismissProgressDialog();
        activity.busy = false;
        // recordBean is set only by the first successful reply, so null means nothing is shown yet
        // and the whole container is hidden.
        if (activity.recordBean == null) {
            activity.container.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            activity.stopRefresh();
            AppUtils.NetWorkError(activity, error);
        }
    }
    final CommentPlayActivity activity;

}
