package com.ke.tellthebaby.customview;

import android.view.View;

/**
 * Tapping CustomDropImgListView's footer loads the next page.
 */
class LoadMoreClickListener implements View.OnClickListener
{
	final CustomDropImgListView list;

	LoadMoreClickListener(CustomDropImgListView list)
	{
		this.list = list;
	}

	@Override
	public void onClick(View v)
	{
		list.startLoadMore();
	}
}
