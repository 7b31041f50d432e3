/*
 * Runnable for the search person fragment whose run does nothing.
 */
package com.ke.tellthebaby.fragment;

class SearchPersonEmptyTask implements Runnable {

	final SearchPersonFragment fragment;

	SearchPersonEmptyTask(SearchPersonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
	}
}
