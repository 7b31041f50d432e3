package com.ke.tellthebaby;

/**
 * Task that calls onRefresh2 on EventActivity when it runs.
 */
class LoadEventsRunnable implements Runnable {
    
    LoadEventsRunnable(EventActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.onRefresh2();
    }

    final EventActivity activity;

}
