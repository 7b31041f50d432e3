/*
 * Handles a failed FRIENDSREC request on MineFriendsSubpageActivity. It closes the loading dialog,
 * ends any pull refresh, clears the loading flag and reports the failure.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.AppUtils;
import com.ke.tellthebaby.util.UiUtils;

/**
 * The FRIENDSREC request failed: the error layout shows if no record is listed yet.
 */
class FriendsErrorListener implements ErrorListener {

    FriendsErrorListener(MineFriendsSubpageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (UiUtils.isLoadingShowing()) {
            UiUtils.dismissLoadingDialog();
        }
        // finishRefresh runs only once the list adapter exists.
        if (activity.friendsAdapter != null) {
            activity.finishRefresh();
        }
        activity.loading = false;
        // With an empty list, the content is swapped for the error layout. With records already
        // shown, they stay and AppUtils reports the error instead.
        if (activity.friends.isEmpty()) {
            activity.contentLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            AppUtils.NetWorkError(activity, error);
        }
    }
    final MineFriendsSubpageActivity activity;

}
