/*
 * Marks EventActivity's adapter busy while the list is being dragged or flung, and not busy once
 * it comes to rest; scroll positions are ignored.
 */
package com.ke.tellthebaby;

import android.widget.AbsListView;

class EventScrollListener implements AbsListView.OnScrollListener {
    
    EventScrollListener(EventActivity activity){
        this.activity = activity;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
        // Only the idle state clears busy, so a fling that follows a touch scroll keeps the flag
        // set until motion stops.
        case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
            activity.adapter.setBusy(false);
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            activity.adapter.setBusy(true);
            break;
        case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
            activity.adapter.setBusy(true);
            break;
        // Any other state leaves the flag as it was.
        default:
            break;
        }        
    }
    final EventActivity activity;

}
