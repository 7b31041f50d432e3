/*
 * Restarts story loading from the first page. It stamps the refresh time, resets paging, swaps in
 * a new empty list for the adapter to read, requests data and ends the loading indicator.
 */
package com.ke.tellthebaby.fragment;

import java.util.ArrayList;

import com.ke.tellthebaby.util.UiUtils;

class EnjoyStoryRefreshTask implements Runnable {
    final EnjoyStoryFragment fragment;
    EnjoyStoryRefreshTask(EnjoyStoryFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.prefs.edit().putString("refreshTime", UiUtils.currentDateTime()).commit();
        // These resets come before requestData, so that call runs with pageIndex 0, firstLoaded
        // false and an empty stories list.
        fragment.pageIndex = 0;
        fragment.firstLoaded = false;
        fragment.stories = new ArrayList();
        fragment.requestData();
        fragment.stopLoading();
    }
}
