/*
 * Retries after a failed load on TellStoryActivity: it hides the error layout, then calls
 * loadStory again with the ApiUrls.url address.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.net.ApiUrls;

/**
 * "Load again" on TellStoryActivity's error layout.
 */
class ErrorReloadClickListener implements View.OnClickListener {

    ErrorReloadClickListener(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.loadStory(ApiUrls.url);
    }
    final TellStoryActivity activity;

}
