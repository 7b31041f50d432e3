package com.ke.tellthebaby.customview;

/**
 * What CustomDropImgListView calls when its list is scrolled to the end.
 */
public interface DropRefreshListener {
	void onLoadMore();
}
