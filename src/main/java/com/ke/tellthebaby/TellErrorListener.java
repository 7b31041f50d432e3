/*
 * Volley error callback for TellStoryActivity's story request. Whatever the error is, it closes
 * the loading indicator and swaps the content container for the error layout.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.AppUtils;

/**
 * TELLSTORY failed: TellStoryActivity shows its error layout.
 */
class TellErrorListener implements ErrorListener {

    TellErrorListener(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.closeLoading();
        // Hiding the container leaves only the error layout visible.
        activity.container.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
    final TellStoryActivity activity;

}
