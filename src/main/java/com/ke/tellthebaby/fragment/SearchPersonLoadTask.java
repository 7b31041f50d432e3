/*
 * Runnable whose run only calls reloadData on the search person fragment.
 */
package com.ke.tellthebaby.fragment;

class SearchPersonLoadTask implements Runnable {

	final SearchPersonFragment fragment;

	SearchPersonLoadTask(SearchPersonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.reloadData();
	}
}
