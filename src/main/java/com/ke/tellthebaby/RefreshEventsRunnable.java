package com.ke.tellthebaby;

import com.ke.tellthebaby.bean.EventBean;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;

class RefreshEventsRunnable implements Runnable {
    
    RefreshEventsRunnable(EventActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        // Saves the refresh time, then resets paging to page 0 with a fresh empty list before
        // fetching. finishLoading runs as soon as reloadData returns.
        activity.prefs.edit().putString("refreshTime", UiUtils.currentDateTime()).commit();
        activity.pageIndex = 0;
        activity.loaded = false;
        activity.eventList = new ArrayList<EventBean>();
        activity.reloadData();
    
        activity.finishLoading();
        
    }

    final EventActivity activity;

}
