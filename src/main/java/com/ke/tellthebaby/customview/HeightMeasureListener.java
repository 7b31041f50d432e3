package com.ke.tellthebaby.customview;

import android.view.ViewTreeObserver;

/**
 * Takes the refresh header's content height once it is laid out, as the pull distance that
 * triggers a refresh.
 */
class HeightMeasureListener implements ViewTreeObserver.OnGlobalLayoutListener
{
	final CustomListView list;

	HeightMeasureListener(CustomListView list)
	{
		this.list = list;
	}

	@Override
	public void onGlobalLayout()
	{
		list.headerHeight = list.headerContent.getHeight();
	}
}
