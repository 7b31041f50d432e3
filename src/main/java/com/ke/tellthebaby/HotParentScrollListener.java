/*
 * Tells the hot-parent list adapter whether the list is moving: touch scrolling and flinging set
 * scrolling to true, and going idle sets it to false.
 */
package com.ke.tellthebaby;

import android.widget.AbsListView;

class HotParentScrollListener implements AbsListView.OnScrollListener {
    final HotParentActivity activity;

    HotParentScrollListener(HotParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Any other state value leaves the adapter flag unchanged; onScroll has an empty body, so
        // only state changes reach the adapter, never scroll positions.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                activity.listAdapter.setScrolling(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                activity.listAdapter.setScrolling(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                activity.listAdapter.setScrolling(true);
                break;
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
    }
}
