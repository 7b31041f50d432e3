/*
 * Feeds the list's scroll state into the adapter: touch scrolling and flinging mark it as
 * scrolling, and idle clears it. activity.adapter is used without a check, so it must exist before
 * scrolling starts.
 */
package com.ke.tellthebaby;

import android.widget.AbsListView;

/**
 * Pauses cover loading in MineWorksSubpageActivity's list while it scrolls.
 */
class MineWorksScrollListener implements AbsListView.OnScrollListener {

    MineWorksScrollListener(MineWorksSubpageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.adapter.setScrolling(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
    final MineWorksSubpageActivity activity;

}
