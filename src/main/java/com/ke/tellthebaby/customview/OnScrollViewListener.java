package com.ke.tellthebaby.customview;

import android.widget.AbsListView;

/**
 * Scroll listener that CustomListView also tells while its header is pulled or springs back.
 */
public interface OnScrollViewListener extends AbsListView.OnScrollListener {
	void onScrollViewChanged(CustomListView view);
}
