package com.ke.tellthebaby.customview;

/**
 * What CustomListView calls when the list is pulled down (refresh) or scrolled to its end (load more).
 */
public interface OnRefreshLoadListener {
	void onRefresh();

	void onLoadMore();
}
