/*
 * Switches the story adapter's cover loader with the scroll state. Idle sets smallMode false,
 * which selects the placeholder loader, and touch-scrolling or flinging sets it true, which
 * selects the animated loader.
 */
package com.ke.tellthebaby.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

class ShowStoryScrollListener implements OnScrollListener {


	final ShowStoryFragmnet showStoryFragmnet;



	ShowStoryScrollListener(ShowStoryFragmnet showStoryFragmnet) {
		this.showStoryFragmnet = showStoryFragmnet;
	}



	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}



	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:
			// Only rows bound after this change use the new loader, because no data-change
			// notification is sent.
			showStoryFragmnet.adapter.setSmallMode(false);
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
		case OnScrollListener.SCROLL_STATE_FLING:
			showStoryFragmnet.adapter.setSmallMode(true);
			break;
		}
	}
}
