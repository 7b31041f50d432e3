/*
 * Click handler that opens the user page for the second entry of recordList. The list must hold at
 * least two entries, or get(1) throws.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class RecordInfoSecondUserClickListener extends DebouncedClickListener {

	final RecordInfoFragment fragment;

	RecordInfoSecondUserClickListener(RecordInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDebouncedClick(View view) {
		fragment.openUserPage(fragment.recordList.get(1).getuId());
	}
}
