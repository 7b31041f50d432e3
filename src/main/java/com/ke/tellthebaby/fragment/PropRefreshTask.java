/*
 * Runnable that refreshes the prop list. It saves the refresh time, replaces the list, requests
 * data and stops the list view's refresh; no page index is reset.
 */
package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;

/**
 * 道具列表刷新任务
 * 
 */
class PropRefreshTask implements Runnable {

	final PropFragment fragment;

	PropRefreshTask(PropFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.prefs.edit().putString("refreshTime", UiUtils.currentDateTime()).commit();
		fragment.propList = new ArrayList<>();
		fragment.requestData();
		fragment.listView.stopRefresh();
	}
}
