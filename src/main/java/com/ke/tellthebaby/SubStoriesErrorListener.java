/*
 * Volley error callback for StoriesSubpageActivity's story request. It closes the loading
 * indicator and always clears isLoading, whichever way the error is shown.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.AppUtils;

/**
 * GETSTORY failed: the error layout shows if no story is listed yet.
 */
class SubStoriesErrorListener implements ErrorListener {

    SubStoriesErrorListener(StoriesSubpageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.closeLoading();
        activity.isLoading = false;
        // When stories are already listed, the list stays on screen and AppUtils.NetWorkError
        // reports the error instead of the error layout.
        if (activity.stories.isEmpty()) {
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            AppUtils.NetWorkError(activity, error);
        }
    }
    final StoriesSubpageActivity activity;

}
