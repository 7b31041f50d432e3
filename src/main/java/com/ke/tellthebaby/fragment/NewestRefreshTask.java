/*
 * Runnable that restarts the newest list. It saves the refresh time, resets the paging state,
 * requests data and ends the loading display.
 */
package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;

/**
 * 最新列表刷新任务
 * 
 */
class NewestRefreshTask implements Runnable {

	final NewestFragment fragment;

	NewestRefreshTask(NewestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.prefs.edit().putString("refreshTime", UiUtils.currentDateTime()).commit();
		// The page index, flags and list are all reset before requestData runs.
		fragment.pageIndex = 0;
		fragment.initialized = false;
		fragment.noMoreData = false;
		fragment.listenList = new ArrayList<>();
		fragment.requestData();
		fragment.finishLoading();
	}
}
