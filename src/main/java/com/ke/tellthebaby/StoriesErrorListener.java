/*
 * Volley error callback shared by two screens. Each constructor sets one owner and leaves the
 * other null. onErrorResponse closes the loading indicator and then shows the error layout of
 * whichever owner is set.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.AppUtils;

/**
 * STORYPAGE failed for StoriesActivity or StoryPageFragment: the error layout shows.
 */
class StoriesErrorListener implements ErrorListener {

    StoriesErrorListener(StoriesActivity activity){
        this.activity = activity;
        this.fragment = null;
    }

    StoriesErrorListener(StoryPageFragment fragment){
        this.activity = null;
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.closeLoading();
        // A null activity means the fragment constructor was used, so fragment is set.
        if (activity != null) {
            activity.errorLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.errorLayout.setVisibility(View.VISIBLE);
        }
    }
    final StoriesActivity activity;
    final StoryPageFragment fragment;

}
