/*
 * Volley error callback for RecordPageActivity's story-info request. Whatever the error is, it
 * closes the loading indicator and swaps the recording container for the error layout.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.AppUtils;

/**
 * STORYINFO failed: RecordPageActivity shows its error layout.
 */
class StoryInfoErrorListener implements ErrorListener {

    StoryInfoErrorListener(RecordPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.closeLoading();
        // The container is hidden so only the error layout remains.
        activity.recordContainer.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
    final RecordPageActivity activity;

}
