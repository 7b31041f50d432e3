package com.ke.tellthebaby.customview;

import android.view.View;

/**
 * Tapping the list's footer loads the next page.
 */
class FooterClickListener implements View.OnClickListener
{
	final CustomListView list;

	FooterClickListener(CustomListView list)
	{
		this.list = list;
	}

	@Override
	public void onClick(View v)
	{
		list.startLoadMore();
	}
}
