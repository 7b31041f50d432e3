/*
 * Runnable whose only job is to call the story fragment's reloadData.
 */
package com.ke.tellthebaby.fragment;

class SomeoneStoryRefreshTask implements Runnable {


	final SomeoneStoryFragment someoneStoryFragment;



	SomeoneStoryRefreshTask(SomeoneStoryFragment someoneStoryFragment) {
		this.someoneStoryFragment = someoneStoryFragment;
	}



	@Override
	public void run() {
		someoneStoryFragment.reloadData();
	}
}
