/*
 * Switches loading in the current search result adapter on and off as the list scrolls. A touch
 * scroll or a fling calls setLoadPaused(true), and SCROLL_STATE_IDLE calls setLoadPaused(false).
 * The adapter is picked by the activity's searchType: 0 uses userAdapter, 1 and 3 share
 * storyAdapter, and 2 uses albumAdapter.
 */
package com.ke.tellthebaby;

import android.widget.AbsListView;

class SearchScrollListener implements AbsListView.OnScrollListener {
    final SearchPageActivity activity;
    SearchScrollListener(SearchPageActivity activity) { this.activity = activity; }
    @Override
    public void onScroll(AbsListView view, int first, int visibleCount, int totalCount) {}

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // A searchType outside 0 to 3 changes nothing in any of the three states.
                switch (activity.searchType) {
                    case 0: activity.userAdapter.setLoadPaused(false); break;
                    case 1: activity.storyAdapter.setLoadPaused(false); break;
                    case 2: activity.albumAdapter.setLoadPaused(false); break;
                    case 3: activity.storyAdapter.setLoadPaused(false); break;
                }
                break;
            case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
                switch (activity.searchType) {
                    case 0: activity.userAdapter.setLoadPaused(true); break;
                    case 1: activity.storyAdapter.setLoadPaused(true); break;
                    case 2: activity.albumAdapter.setLoadPaused(true); break;
                    case 3: activity.storyAdapter.setLoadPaused(true); break;
                }
                break;
            // A touch scroll pauses just like a fling, so loading resumes only once the list is
            // idle.
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                switch (activity.searchType) {
                    case 0: activity.userAdapter.setLoadPaused(true); break;
                    case 1: activity.storyAdapter.setLoadPaused(true); break;
                    case 2: activity.albumAdapter.setLoadPaused(true); break;
                    case 3: activity.storyAdapter.setLoadPaused(true); break;
                }
                break;
        }
    }
}
