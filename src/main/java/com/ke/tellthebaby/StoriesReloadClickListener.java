/*
 * Click handler that hides StoryPageFragment's error layout and calls loadStories again with
 * ApiUrls.url and the fragment's rootView.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.net.ApiUrls;

/**
 * "Load again" on StoryPageFragment's error layout.
 */
class StoriesReloadClickListener implements View.OnClickListener {

    StoriesReloadClickListener(StoryPageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The error layout is hidden before the request; StoriesErrorListener shows it again if
        // the request fails.
        fragment.errorLayout.setVisibility(View.GONE);
        fragment.loadStories(ApiUrls.url, fragment.rootView);
    }
    final StoryPageFragment fragment;

}
