/*
 * Click handler that opens the user page for the first entry of the fragment's recordList. The
 * list must hold at least one entry.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

/**
 * 用户点击事件监听
 * 
 */
class RecordInfoFirstUserClickListener extends DebouncedClickListener {

	final RecordInfoFragment fragment;

	RecordInfoFirstUserClickListener(RecordInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDebouncedClick(View view) {
		fragment.openUserPage(fragment.recordList.get(0).getuId());
	}
}
