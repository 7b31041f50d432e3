/*
 * Passes the list's scroll state to the StoryLivingHabitFragment4 adapter as a scrolling flag.
 * Only state changes are handled; onScroll does nothing.
 */
package com.ke.tellthebaby.fragment;

import android.widget.AbsListView;

/**
 * <p>
 * 故事-生活习惯-滚动状态监听
 */
class Fragment4ScrollListener implements AbsListView.OnScrollListener {
    final StoryLivingHabitFragment4 fragment;

    Fragment4ScrollListener(StoryLivingHabitFragment4 storyLivingHabitFragment4) {
        fragment = storyLivingHabitFragment4;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Idle clears the scrolling flag.
                fragment.adapter.setScrolling(false);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING: // 滑动
                // Both fling and touch scroll set the flag; any unlisted state leaves it
                // unchanged.
                fragment.adapter.setScrolling(true);
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL: // 触摸滑动
                fragment.adapter.setScrolling(true);
                break;
        }
    }
}
