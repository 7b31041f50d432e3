/*
 * A Runnable that, when run, calls requestData on the ActivityStopFragment it was built with and
 * keeps no state of its own.
 */
package com.ke.tellthebaby.fragment;

class ActivityStopLoadTask implements Runnable {
    final ActivityStopFragment fragment;

    ActivityStopLoadTask(final ActivityStopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestData();
    }
}
