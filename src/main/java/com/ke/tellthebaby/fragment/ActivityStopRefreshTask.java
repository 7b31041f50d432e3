/*
 * Restarts the fragment's list from the first page. It saves the current time under "refreshTime"
 * in the fragment's preferences, resets paging and flags, puts in a new empty list, requests data,
 * and then calls finishLoading.
 */
package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;

/**
 * 拉取列表中途刷新时重新初始化标识的Runnable
 */
class ActivityStopRefreshTask implements Runnable {
    final ActivityStopFragment fragment;

    ActivityStopRefreshTask(final ActivityStopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.prefs.edit().putString("refreshTime", UiUtils.currentDateTime()).commit();
        // These fields are reset before requestData below, so that call starts at page 0 with no
        // earlier rows kept.
        fragment.pageIndex = 0;
        fragment.initialized = false;
        fragment.noMoreData = false;
        fragment.list = new ArrayList<>();
        fragment.requestData();
        fragment.finishLoading();
    }
}
