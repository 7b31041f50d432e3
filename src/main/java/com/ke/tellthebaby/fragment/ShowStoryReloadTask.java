/*
 * Runnable that requests data again without resetting paging or clearing the current records.
 */
package com.ke.tellthebaby.fragment;

class ShowStoryReloadTask implements Runnable {


	final ShowStoryFragmnet showStoryFragmnet;



	ShowStoryReloadTask(ShowStoryFragmnet showStoryFragmnet) {
		this.showStoryFragmnet = showStoryFragmnet;
	}



	@Override
	public void run() {
		showStoryFragmnet.requestData();
	}
}
