/*
 * Runnable for the search story fragment whose run does nothing.
 */
package com.ke.tellthebaby.fragment;

class SearchStoryEmptyTask implements Runnable {

	final SearchStoryFragment fragment;

	SearchStoryEmptyTask(SearchStoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
	}
}
