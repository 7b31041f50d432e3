/*
 * Click handler that hides MineFriendsSubpageActivity's error layout and asks it to load the
 * friends list again.
 */
package com.ke.tellthebaby;

import android.view.View;

/**
 * "Load again" on MineFriendsSubpageActivity's error layout.
 */
class RetryClickListener implements View.OnClickListener {

    RetryClickListener(MineFriendsSubpageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The error layout is hidden before the reload, so it shows again only if the new request
        // fails.
        activity.errorLayout.setVisibility(View.GONE);
        activity.loadFriendsList();
    }
    final MineFriendsSubpageActivity activity;

}
