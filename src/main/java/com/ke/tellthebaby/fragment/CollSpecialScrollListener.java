/*
 * Sets collectionAdapter's cache flag from the list's scroll state. The flag is on while the list
 * is dragged or flung and off once it is idle.
 */
package com.ke.tellthebaby.fragment;

import android.widget.AbsListView;

class CollSpecialScrollListener implements AbsListView.OnScrollListener {
    final CollSpecialFragment fragment;

    CollSpecialScrollListener(final CollSpecialFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Scroll positions are ignored; only state changes below affect the adapter.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scroll and fling both set true, and idle sets false, so the flag is false only
        // after movement stops. Any other state value leaves it as it was.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                fragment.collectionAdapter.setUseCache(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                fragment.collectionAdapter.setUseCache(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                fragment.collectionAdapter.setUseCache(true);
                break;
        }
    }
}
