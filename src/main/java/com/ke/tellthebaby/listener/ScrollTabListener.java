/*
 * Scroll callbacks from a tab's list, tagged with the tab's page position, plus scroll-state
 * changes.
 */
package com.ke.tellthebaby.listener;

import android.widget.AbsListView;

public interface ScrollTabListener {
	void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount, int pagePosition);

	void onScrollStateChanged(int scrollState);
}
