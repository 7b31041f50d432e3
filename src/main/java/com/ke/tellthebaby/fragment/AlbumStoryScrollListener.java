/*
 * Sets the fragment adapter's cache flag from the list's scroll state. The flag is on while the
 * list moves and off once the list comes to rest.
 */
package com.ke.tellthebaby.fragment;

import android.widget.AbsListView;

class AlbumStoryScrollListener implements AbsListView.OnScrollListener {
    final AlbumStoryFragment fragment;

    AlbumStoryScrollListener(final AlbumStoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Touch scroll and fling both set true, and idle sets false. So the flag is false only
        // after scrolling stops, and any other state value leaves it unchanged.
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                fragment.adapter.setUseCache(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                fragment.adapter.setUseCache(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                fragment.adapter.setUseCache(true);
                break;
        }
    }

    /**
     * Scroll positions are not tracked here, only state changes.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

    }
}
