/*
 * Volley error callback for TellStoryFragment's recommendation request. Whatever the error is, it
 * closes the loading indicator and swaps the fragment's content container for its error layout.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.util.AppUtils;

/**
 * STORYRECOMMEND failed: TellStoryFragment shows its error layout.
 */
class RecommendErrorListener2 implements ErrorListener {

    RecommendErrorListener2(TellStoryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.closeLoading();
        // Hiding the container as well leaves only the error layout visible.
        fragment.container.setVisibility(View.GONE);
        fragment.errorLayout.setVisibility(View.VISIBLE);
    }
    final TellStoryFragment fragment;

}
