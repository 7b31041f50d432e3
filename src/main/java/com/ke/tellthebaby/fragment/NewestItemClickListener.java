/*
 * Item click handler for the newest list that plays a record and then opens the minute activity
 * through the fragment.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * 最新列表项点击监听
 * 
 */
class NewestItemClickListener implements OnItemClickListener {

	final NewestFragment fragment;

	NewestItemClickListener(NewestFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The adapter position is shifted down by one, so position 3 plays record index 2.
		fragment.playRecord(position - 1);
		fragment.openMinuteActivity();
	}
}
