/*
 * Retries after a failed load on TellStoryFragment: it hides the error layout and asks for
 * recommendations again from ApiUrls.url into the root view.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.net.ApiUrls;

/**
 * "Load again" on TellStoryFragment's error layout.
 */
class FragmentReloadListener implements View.OnClickListener {

    FragmentReloadListener(TellStoryFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.loadRecommendations(ApiUrls.url, fragment.rootView);
    }
    final TellStoryFragment fragment;

}
