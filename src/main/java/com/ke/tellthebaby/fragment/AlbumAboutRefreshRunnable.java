package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;

/**
 * 刷新重置
 */
class AlbumAboutRefreshRunnable implements Runnable {
    final AlbumAboutFragment fragment;

    AlbumAboutRefreshRunnable(AlbumAboutFragment albumAboutFragment) {
        fragment = albumAboutFragment;
    }

    @Override
    public void run() {
        // 刷新时间
        fragment.prefs.edit().putString("refreshTime", UiUtils.currentDateTime()).commit();
        // The refresh time is committed synchronously first. Paging state is then reset so
        // requestData() starts at page 0 with an empty list.
        fragment.pageIndex = 0;
        fragment.initialized = false;
        fragment.albums = new ArrayList<>();
        fragment.requestData();
        fragment.finishLoading();
    }
}
