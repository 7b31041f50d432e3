package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;

/**
 * 刷新重置
 */
class ActivityUnderwayRefreshRunnable implements Runnable {
    final ActivityUnderwayFragment fragment;

    ActivityUnderwayRefreshRunnable(ActivityUnderwayFragment activityUnderwayFragment) {
        fragment = activityUnderwayFragment;
    }

    @Override
    public void run() {
        // 刷新时间
        fragment.prefs.edit().putString("refreshTime", UiUtils.currentDateTime()).commit();
        // All state, including noMoreData, is reset before requestData(). This makes it start from
        // page 0 with an empty list.
        fragment.pageIndex = 0;
        fragment.initialized = false;
        fragment.noMoreData = false;
        fragment.list = new ArrayList<>();
        fragment.requestData();
        fragment.finishLoading();
    }
}
