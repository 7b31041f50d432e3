/*
 * A Runnable whose run only calls initErrorViews on its FansFragment; it loads no data itself.
 */
package com.ke.tellthebaby.fragment;

class FansLoadTask implements Runnable {
    final FansFragment fragment;
    FansLoadTask(FansFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.initErrorViews();
    }
}
