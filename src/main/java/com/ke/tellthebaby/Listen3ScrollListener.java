/*
 * Reports to ListenSubFragment3's adapter whether its list is moving, letting the adapter defer
 * scroll-sensitive work until it settles.
 */
package com.ke.tellthebaby;

import android.widget.AbsListView;

/**
 * Pauses image loading in ListenSubFragment3's list while it scrolls.
 */
class Listen3ScrollListener implements AbsListView.OnScrollListener {

    Listen3ScrollListener(ListenSubFragment3 fragment){
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scrolling and flinging set the flag; only the idle state clears it. The adapter is
        // used unchecked, so it must be set before any scroll happens.
        fragment.adapter.setScrolling(scrollState != AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }
    final ListenSubFragment3 fragment;

}
