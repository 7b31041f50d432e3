/*
 * Handles a failed works request for MineWorksSubpageActivity. It closes the loading dialog, stops
 * the list animation if the list exists, and clears the loading flag. It then either swaps the
 * content for the error layout or reports the error through AppUtils.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.AppUtils;

/**
 * MineWorksSubpageActivity's list request failed: the error layout shows if nothing is listed yet.
 */
class MineWorksErrorListener implements ErrorListener {

    MineWorksErrorListener(MineWorksSubpageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.closeLoading();
        // stopListLoading is only called once an adapter has been set on the activity.
        if (activity.adapter != null) {
            activity.stopListLoading();
        }
        activity.loading = false;
        if (activity.works.isEmpty()) {
            activity.containerLayout.setVisibility(View.GONE);
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            AppUtils.NetWorkError(activity, error);
        }
    }
    final MineWorksSubpageActivity activity;

}
