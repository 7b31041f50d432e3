/*
 * Tells the fragment's albumAdapter whether the list is moving. Its scrolling flag becomes true
 * while the user touch-scrolls or flings and false once the list comes to rest.
 */
package com.ke.tellthebaby.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ShowSpecScrollListener implements OnScrollListener {


	final ShowSpecFragment showSpecFragment;



	ShowSpecScrollListener(ShowSpecFragment showSpecFragment) {
		this.showSpecFragment = showSpecFragment;
	}



	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}



	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// A scroll state outside these three cases matches nothing and leaves the flag unchanged.
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			showSpecFragment.albumAdapter.setScrolling(false);
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case OnScrollListener.SCROLL_STATE_FLING:
			showSpecFragment.albumAdapter.setScrolling(true);
			break;
		}
	}
}
