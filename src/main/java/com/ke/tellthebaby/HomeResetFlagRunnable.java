/*
 * Sets the home screen's exitPending flag back to false whenever this runnable runs.
 */
package com.ke.tellthebaby;

class HomeResetFlagRunnable implements Runnable {
    final HomeActivity activity;

    HomeResetFlagRunnable(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
