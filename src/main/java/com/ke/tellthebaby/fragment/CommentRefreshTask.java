/*
 * Restarts the comment list from the first page. It stamps "refreshTime" in preferences, resets
 * pageIndex, firstLoaded and noMore, puts in an empty comments list, requests data, and then calls
 * initErrorViews.
 */
package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;

/**
 * 拉取列表中途刷新时重新初始化标识的Runnable
 */
class CommentRefreshTask implements Runnable {
    final CommentFragment fragment;

    CommentRefreshTask(final CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.prefs.edit().putString("refreshTime", UiUtils.currentDateTime()).commit();
        // These fields are reset before requestData, so that call sees page 0, loading allowed
        // again, and an empty list.
        fragment.pageIndex = 0;
        fragment.firstLoaded = false;
        fragment.noMore = false;
        fragment.comments = new ArrayList<>();
        fragment.requestData();
        fragment.initErrorViews();
    }
}
