package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;

/**
 * 刷新runnable
 */
class AlbumStoryRefreshRunnable implements Runnable {
    final AlbumStoryFragment fragment;

    AlbumStoryRefreshRunnable(AlbumStoryFragment albumStoryFragment) {
        fragment = albumStoryFragment;
    }

    @Override
    public void run() {
        // 刷新时间
        fragment.prefs.edit().putString("refreshTime", UiUtils.currentDateTime()).commit();
        // Paging state is reset after the synchronous commit, so requestData() starts at page 0.
        // endRefresh() runs once requestData() returns.
        fragment.pageIndex = 0;
        fragment.initialized = false;
        fragment.stories = new ArrayList<>();
        fragment.requestData();
        fragment.endRefresh();
    }
}
