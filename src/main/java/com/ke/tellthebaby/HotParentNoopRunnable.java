/*
 * Runnable with an empty body; running it changes nothing in the hot-parent activity.
 */
package com.ke.tellthebaby;

class HotParentNoopRunnable implements Runnable {
    final HotParentActivity activity;

    HotParentNoopRunnable(HotParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
