package com.ke.tellthebaby.fragment;

class SearchAlbumRefreshTask implements Runnable {

	final SearchAlbumFragment fragment;

	SearchAlbumRefreshTask(SearchAlbumFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Refreshing only rebuilds the error views.
	 */
	@Override
	public void run() {
		fragment.initErrorViews();
	}
}
