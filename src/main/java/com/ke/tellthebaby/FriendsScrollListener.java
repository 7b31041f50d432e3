/*
 * Tells MineFriendsSubpageActivity's adapter whether the list is scrolling, so image loading can
 * pause while it moves.
 */
package com.ke.tellthebaby;

import android.widget.AbsListView;

/**
 * Pauses image loading in MineFriendsSubpageActivity's list while it scrolls.
 */
class FriendsScrollListener implements AbsListView.OnScrollListener {

    FriendsScrollListener(MineFriendsSubpageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scroll and fling both count as scrolling; only the idle state resumes loading.
        // friendsAdapter must be set before scrolling starts.
        activity.friendsAdapter.setScrolling(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
    final MineFriendsSubpageActivity activity;

}
