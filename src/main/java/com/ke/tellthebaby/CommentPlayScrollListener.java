/*
 * Tells commentAdapter whether the list is moving; any state but idle, touch scrolling or
 * flinging, counts as scrolling.
 */
package com.ke.tellthebaby;

import android.widget.AbsListView;

/**
 * Pauses avatar loading in CommentPlayActivity's list while it scrolls.
 */
class CommentPlayScrollListener implements AbsListView.OnScrollListener {

    CommentPlayScrollListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    /**
     * Scroll positions are not used; only state changes matter.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        activity.commentAdapter.setScrolling(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
    final CommentPlayActivity activity;

}
