/*
 * Scroll listener that tells the person adapter whether the list is moving. Flinging or touch
 * scrolling sets scrolling to true, and idle sets it to false.
 */
package com.ke.tellthebaby.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 列表滚动监听
 * 
 */
class SearchPersonScrollListener implements OnScrollListener {

	final SearchPersonFragment fragment;

	SearchPersonScrollListener(SearchPersonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING:// 正在滚动
			fragment.personAdapter.setScrolling(true);
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:// 已经停止
			fragment.personAdapter.setScrolling(false);
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 手指滚动
			fragment.personAdapter.setScrolling(true);
			break;
		}
	}

	/**
	 * Position changes are ignored, and only scroll state changes affect the adapter.
	 */
	@Override
	public void onScroll(AbsListView absListView, int firstItem, int count, int total) {
	}
}
