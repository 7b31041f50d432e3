/*
 * A Runnable whose only work is to call stopLoading on its ConcernFragment, which ends that
 * fragment's loading state.
 */
package com.ke.tellthebaby.fragment;

class ConcernRefreshTask implements Runnable {
    final ConcernFragment fragment;
    ConcernRefreshTask(ConcernFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.stopLoading();
    }
}
