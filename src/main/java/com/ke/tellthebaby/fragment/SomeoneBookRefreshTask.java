/*
 * Runnable that hands a refresh straight to the book fragment's reloadData.
 */
package com.ke.tellthebaby.fragment;

class SomeoneBookRefreshTask implements Runnable {


	final SomeoneBookFragment someoneBookFragment;



	SomeoneBookRefreshTask(SomeoneBookFragment someoneBookFragment) {
		this.someoneBookFragment = someoneBookFragment;
	}



	@Override
	public void run() {
		someoneBookFragment.reloadData();
	}
}
