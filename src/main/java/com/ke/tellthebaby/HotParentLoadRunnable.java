/*
 * Calls the hot-parent activity's reloadList whenever this runnable runs, wherever it is posted.
 */
package com.ke.tellthebaby;

class HotParentLoadRunnable implements Runnable {
    final HotParentActivity activity;

    HotParentLoadRunnable(HotParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.reloadList();
    }
}
