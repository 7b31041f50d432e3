/*
 * Runnable that starts the story list over. It stores the refresh time in prefs, resets paging,
 * swaps in an empty records list, requests data and resets the error views.
 */
package com.ke.tellthebaby.fragment;

import com.ke.tellthebaby.bean.NewRecordViewBean;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;

class ShowStoryRefreshTask implements Runnable {


	final ShowStoryFragmnet showStoryFragmnet;



	ShowStoryRefreshTask(ShowStoryFragmnet showStoryFragmnet) {
		this.showStoryFragmnet = showStoryFragmnet;
	}



	@Override
	public void run() {
		// commit writes synchronously, so the time is stored before the reload begins.
		showStoryFragmnet.prefs.edit().putString("refreshTime", UiUtils.currentDateTime()).commit();
		showStoryFragmnet.pageIndex = 0;
		showStoryFragmnet.adapterReady = false;
		showStoryFragmnet.records = new ArrayList<NewRecordViewBean>();
		showStoryFragmnet.requestData();
		showStoryFragmnet.initErrorViews();
	}
}
