/*
 * Volley error callback for ListenActivity's recommendation request. Whatever the error is, it
 * closes the loading indicator and swaps the list container for the error layout.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.AppUtils;

/**
 * The recommendation request of ListenActivity failed: the error layout replaces the content.
 */
class RecommendErrorListener implements ErrorListener {

    RecommendErrorListener(ListenActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.closeLoading();
        // The list is hidden and the error layout shown, so only one of the two stays on screen.
        activity.listContainer.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
    final ListenActivity activity;

}
