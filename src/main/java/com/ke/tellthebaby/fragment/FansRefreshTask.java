/*
 * A Runnable whose only work is to call stopLoading on its FansFragment, which ends that
 * fragment's loading state.
 */
package com.ke.tellthebaby.fragment;

class FansRefreshTask implements Runnable {
    final FansFragment fragment;
    FansRefreshTask(FansFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.stopLoading();
    }
}
