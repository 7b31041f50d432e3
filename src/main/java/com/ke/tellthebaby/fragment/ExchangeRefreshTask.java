/*
 * Restarts exchange loading from the first page. It records the refresh time, resets paging,
 * replaces exchangeList with an empty list and requests data. It then calls initErrorViews rather
 * than stopLoading.
 */
package com.ke.tellthebaby.fragment;

import java.util.ArrayList;

import com.ke.tellthebaby.util.UiUtils;

class ExchangeRefreshTask implements Runnable {
    final ExchangeFragment fragment;
    ExchangeRefreshTask(ExchangeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void run() {
        fragment.prefs.edit().putString("refreshTime", UiUtils.currentDateTime()).commit();
        // These resets come before requestData, so that call sees pageIndex 0, firstLoaded false
        // and an empty exchangeList.
        fragment.pageIndex = 0;
        fragment.firstLoaded = false;
        fragment.exchangeList = new ArrayList();
        fragment.requestData();
        fragment.initErrorViews();
    }
}
