/*
 * Relays every list scroll to the fragment's tabListener and adds the fragment's position field as
 * a fifth argument. Scroll state changes are ignored.
 */
package com.ke.tellthebaby.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

public class SomeoneAlbumScrollListener implements OnScrollListener{



	final SomeoneAlbumFragment someoneAlbumFragment;



	public SomeoneAlbumScrollListener(SomeoneAlbumFragment someoneAlbumFragment) {
		this.someoneAlbumFragment = someoneAlbumFragment;
	}



	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}



	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// When no tabListener is set, the scroll event is simply dropped.
		if(someoneAlbumFragment.tabListener != null)
			someoneAlbumFragment.tabListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount, someoneAlbumFragment.position);
	}
}
