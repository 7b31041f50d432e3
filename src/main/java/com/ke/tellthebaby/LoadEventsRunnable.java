package com.ke.tellthebaby;

/**
 * Task that requests the next page of EventActivity (reloadData) when it runs.
 */
class LoadEventsRunnable implements Runnable {
    
    LoadEventsRunnable(EventActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reloadData();
    }

    final EventActivity activity;

}
