/*
 * Restarts the story list from the first page. It stamps "refreshTime" in preferences, resets
 * pageIndex and initialized, puts in an empty stories list, requests data, and then calls
 * endRefresh.
 */
package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;

/**
 * 拉取列表中途刷新时重新初始化标识的Runnable
 */
class ClassifyStoryRefreshTask implements Runnable {
    final ClassifyStoryFragment fragment;

    ClassifyStoryRefreshTask(final ClassifyStoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.prefs.edit().putString("refreshTime", UiUtils.currentDateTime()).commit();
        // These fields are reset before requestData, so that call sees page 0 and an empty list.
        fragment.pageIndex = 0;
        fragment.initialized = false;
        fragment.stories = new ArrayList<>();
        fragment.requestData();
        fragment.endRefresh();
    }
}
