/*
 * Turns the list's scroll state into the custom-loader flag on an ActivityStopFragment's adapter.
 * The flag is on while the list moves and off once it comes to rest.
 */
package com.ke.tellthebaby.fragment;

import android.widget.AbsListView;

class ActivityStopScrollListener implements AbsListView.OnScrollListener {
    final ActivityStopFragment fragment;
    ActivityStopScrollListener(ActivityStopFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The values are AbsListView's scroll states: 0 is idle, 1 is touch scroll and 2 is fling.
        // Any other value leaves the flag as it is.
        switch (scrollState) {
            case 0:
                fragment.adapter.setCustomLoader(false);
                return;
            case 1:
                fragment.adapter.setCustomLoader(true);
                return;
            case 2:
                fragment.adapter.setCustomLoader(true);
                return;
            default:
                return;
        }
    }
}
