package com.ke.tellthebaby.customview;

/**
 * What LoadmoreListView calls when its list is scrolled to the end.
 */
public interface LoadMoreListener {
	void onLoadMore();
}
