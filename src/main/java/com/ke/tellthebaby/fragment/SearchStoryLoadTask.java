/*
 * Runnable whose run only calls refreshList on the search story fragment.
 */
package com.ke.tellthebaby.fragment;

class SearchStoryLoadTask implements Runnable {

	final SearchStoryFragment fragment;

	SearchStoryLoadTask(SearchStoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.refreshList();
	}
}
