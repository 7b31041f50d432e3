package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.util.UiUtils;

/**
 * Pull-to-refresh resets page 0, endTime "0" and an empty list before requesting.
 */
class MineComment2RefreshTask implements Runnable {
    final MineCommentFragment2 fragment;
    MineComment2RefreshTask(MineCommentFragment2 fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.prefs.edit().putString("refreshTime", UiUtils.currentDateTime()).commit();
        fragment.pageIndex = 0;
        fragment.firstLoaded = false;
        fragment.endTime = "0";
        fragment.noMore = false;
        // Emptied before requestData so new results don't mix with old rows. The list is told at
        // once, so it shows no row that a tap would look up in the emptied list.
        fragment.comments.clear();
        fragment.adapter.notifyDataSetChanged();
        // 加载新内容
        fragment.requestData();
        fragment.stopLoading();
    }
}
