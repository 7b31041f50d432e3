/*
 * Runnable that restarts the obtain list. It saves the refresh time, resets the page index,
 * initialized flag and list, requests data, and then calls initErrorViews.
 */
package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;

/**
 * 猎取列表刷新任务
 * 
 */
class ObtainRefreshTask implements Runnable {

	final ObtainFragment fragment;

	ObtainRefreshTask(ObtainFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.prefs.edit().putString("refreshTime", UiUtils.currentDateTime()).commit();
		fragment.pageIndex = 0;
		fragment.initialized = false;
		fragment.obtainList = new ArrayList<>();
		fragment.requestData();
		fragment.initErrorViews();
	}
}
