/*
 * Scroll listener that tells the newest fragment's adapter whether the list is moving. Flinging or
 * touch scrolling sets scrolling to true, and idle sets it to false.
 */
package com.ke.tellthebaby.fragment;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * 最新列表滚动事件监听
 * 
 */
class NewestScrollListener implements OnScrollListener {

	final NewestFragment fragment;

	NewestScrollListener(NewestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_FLING:// 正在滚动
			fragment.adapter.setScrolling(true);
			break;
		case OnScrollListener.SCROLL_STATE_IDLE:// 已经停止
			fragment.adapter.setScrolling(false);
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 手指滚动
			fragment.adapter.setScrolling(true);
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
