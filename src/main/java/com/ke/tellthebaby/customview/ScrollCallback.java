package com.ke.tellthebaby.customview;

import android.widget.AbsListView;

/**
 * Scroll listener that CustomDropImgListView also tells while its footer springs back.
 */
public interface ScrollCallback extends AbsListView.OnScrollListener {
	void onPositionChanged(CustomDropImgListView view);
}
