/*
 * Item click handler that opens the story detail for the tapped item.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 列表项点击监听，打开故事详情
 * 
 */
class SearchStoryItemClickListener implements OnItemClickListener {

	final SearchStoryFragment fragment;

	SearchStoryItemClickListener(SearchStoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Position 0 is ignored. Other positions shift down by one, so position 3 opens index 2.
		if (position > 0) {
			fragment.openStoryDetail(position - 1);
		}
	}
}
