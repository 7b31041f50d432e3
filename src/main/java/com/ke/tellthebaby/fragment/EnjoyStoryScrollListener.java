/*
 * Switches EnjoyStoryAdapter between its two cover loaders according to scroll state. highQuality
 * is cleared when the list comes to rest and set while it is dragged or flung.
 */
package com.ke.tellthebaby.fragment;

import android.widget.AbsListView;

class EnjoyStoryScrollListener implements AbsListView.OnScrollListener {
    final EnjoyStoryFragment fragment;
    EnjoyStoryScrollListener(EnjoyStoryFragment fragment) {
        this.fragment = fragment;
    }

    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    }

    public void onScrollStateChanged(AbsListView absListView, int i) {
        // 0, 1 and 2 are AbsListView's idle, touch-scroll and fling states; any other value
        // changes nothing.
        switch(i) {
            case 0:
                fragment.adapter.setHighQuality(false);
                return;
            case 1:
                fragment.adapter.setHighQuality(true);
                return;
            case 2:
                fragment.adapter.setHighQuality(true);
                return;
            default:
                return;
        }
    }
}
