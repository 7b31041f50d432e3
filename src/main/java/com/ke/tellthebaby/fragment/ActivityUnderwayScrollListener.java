/*
 * Switches the fragment adapter's image-loading mode as the list's scroll state changes. The
 * animated loaders are used while the list moves, and the plain loaders once it is idle.
 */
package com.ke.tellthebaby.fragment;

import android.widget.AbsListView;

/**
 * <p>
 * 滚动监听
 */
class ActivityUnderwayScrollListener implements AbsListView.OnScrollListener {
    final ActivityUnderwayFragment fragment;

    ActivityUnderwayScrollListener(ActivityUnderwayFragment activityUnderwayFragment) {
        fragment = activityUnderwayFragment;
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int i1, int i2) {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int state) {
        switch (state) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Idle selects the network and placeholder loaders for rows bound from now on.
                fragment.adapter.setCustomLoader(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: // 滑动
                // Fling and touch scroll both select the animated loaders; any other state value
                // leaves the mode unchanged.
                fragment.adapter.setCustomLoader(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 触摸滑动
                fragment.adapter.setCustomLoader(true);
                break;
        }
    }
}
