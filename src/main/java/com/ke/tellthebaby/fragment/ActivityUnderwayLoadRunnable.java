package com.ke.tellthebaby.fragment;

/**
 * 加载数据Runnable
 */
class ActivityUnderwayLoadRunnable implements Runnable {
    final ActivityUnderwayFragment fragment;

    ActivityUnderwayLoadRunnable(ActivityUnderwayFragment activityUnderwayFragment) {
        fragment = activityUnderwayFragment;
    }

    @Override
    public void run() {
        // Calls requestData() without resetting pageIndex or the list, unlike the refresh runnable.
        fragment.requestData();
    }
}
