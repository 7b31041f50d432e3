package com.ke.tellthebaby.fragment;

class SearchAlbumRefreshTask implements Runnable {

	final SearchAlbumFragment fragment;

	SearchAlbumRefreshTask(SearchAlbumFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Loading more requests the next page.
	 */
	@Override
	public void run() {
		fragment.reloadData();
	}
}
