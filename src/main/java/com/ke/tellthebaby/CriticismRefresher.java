package com.ke.tellthebaby;

import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;

/**
 * @Description 刷新加载器
 */
class CriticismRefresher implements Runnable {
    final CriticismActivity activity;

    CriticismRefresher(CriticismActivity criticismActivity) {
        this.activity = criticismActivity;
    }

    @Override
    public void run() {

        // 刷新数据
        activity.prefs
                .edit()
                .putString("refreshTime",
                        UiUtils.currentDateTime()).commit();

        // Restarts from page 0 with an empty list, the first-load flag off and loading more
        // allowed again.
        activity.pageIndex = 0;
        activity.noMoreData = false;
        activity.listView.setPullLoadEnable(true);
        // 首次加载完毕标志
        activity.firstLoaded = false;
        activity.critiqueList = new ArrayList<>();// 重置列表
        activity.requestData();

        // Runs right after the request is issued, not when its data arrives.
        activity.stopListLoading();
    }
}
