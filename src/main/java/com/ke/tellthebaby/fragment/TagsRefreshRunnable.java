/*
 * Resets the tags fragment for a refresh. It stores the current time under refreshTime, returns
 * paging to page 0 with an empty list and listShown false, requests data, and then stops the pull
 * refresh and load state.
 */
package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;

/**
 * 刷新重置
 */
class TagsRefreshRunnable implements Runnable {
    final TagsFragment fragment;

    TagsRefreshRunnable(TagsFragment tagsFragment) {
        fragment = tagsFragment;
    }

    @Override
    public void run() {
        // commit() writes the preference synchronously before the reset continues.
        fragment.prefs.edit().putString("refreshTime", UiUtils.currentDateTime()).commit();
        fragment.pageIndex = 0;
        fragment.listShown = false;
        fragment.tagsList = new ArrayList<>();
        fragment.requestData();
        fragment.stopPullRefreshAndLoad();
    }
}
