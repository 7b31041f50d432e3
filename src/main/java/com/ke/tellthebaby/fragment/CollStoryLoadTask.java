/*
 * A Runnable that, when run, calls requestData on the CollStoryFragment it was built with and
 * keeps no state of its own.
 */
package com.ke.tellthebaby.fragment;

class CollStoryLoadTask implements Runnable {
    final CollStoryFragment fragment;

    CollStoryLoadTask(final CollStoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestData();
    }
}
