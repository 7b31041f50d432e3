/*
 * Refresh task for ChooseStoryActivity. It saves the refresh time in preferences, resets the page
 * index, the shown flag and the story list, marks the activity as refreshing, requests data again
 * and redraws the adapter.
 */
package com.ke.tellthebaby;

import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;

class ChooseStoryRefresher implements Runnable {
    final ChooseStoryActivity activity;

    ChooseStoryRefresher(ChooseStoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        // 刷新数据
        activity.prefs
                .edit()
                .putString("refreshTime",
                        UiUtils.currentDateTime()).commit();

        activity.pageIndex = 0;
        activity.listShown = false;
        activity.pageStories = new ArrayList<>();// 重置列表

        activity.refreshing = true;// 进行刷新状态
        activity.requestData();
        activity.adapter.notifyDataSetChanged();

    }
}
