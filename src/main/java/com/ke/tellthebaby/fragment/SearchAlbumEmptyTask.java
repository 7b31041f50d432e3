/*
 * Runnable for the search album fragment whose run does nothing.
 */
package com.ke.tellthebaby.fragment;

class SearchAlbumEmptyTask implements Runnable {

	final SearchAlbumFragment fragment;

	SearchAlbumEmptyTask(SearchAlbumFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
	}
}
