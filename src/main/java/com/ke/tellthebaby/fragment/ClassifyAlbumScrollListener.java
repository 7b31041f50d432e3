/*
 * Sets albumAdapter's cache flag from the list's scroll state. The flag is on while the list is
 * dragged or flung and off once it is idle.
 */
package com.ke.tellthebaby.fragment;

import android.widget.AbsListView;

class ClassifyAlbumScrollListener implements AbsListView.OnScrollListener {
    final ClassifyAlbumFragment fragment;

    ClassifyAlbumScrollListener(final ClassifyAlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scroll and fling both set true, and idle sets false, so the flag is false only
        // after movement stops. Any other state value leaves it as it was.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                fragment.albumAdapter.setUseCache(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                fragment.albumAdapter.setUseCache(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                fragment.albumAdapter.setUseCache(true);
                break;
        }
    }

    /**
     * Scroll positions are ignored; only state changes affect the adapter.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
