/*
 * Item click handler that opens the user page for the tapped person.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 列表项点击监听，打开人物详情
 * 
 */
class SearchPersonItemClickListener implements OnItemClickListener {

	final SearchPersonFragment fragment;

	SearchPersonItemClickListener(SearchPersonFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Position 0 is ignored. Other positions shift down by one, so position 3 opens index 2.
		if (position > 0) {
			fragment.openUserPage(position - 1);
		}
	}
}
