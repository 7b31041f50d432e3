/*
 * A Runnable that, when run, calls requestData on the CollSpecialFragment it was built with and
 * keeps no state of its own.
 */
package com.ke.tellthebaby.fragment;

class CollSpecialLoadTask implements Runnable {
    final CollSpecialFragment fragment;

    CollSpecialLoadTask(final CollSpecialFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.requestData();
    }
}
