/*
 * Click handler that opens the user page for the third entry of recordList. The list must hold at
 * least three entries, or get(2) throws.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class RecordInfoThirdUserClickListener extends DebouncedClickListener {

	final RecordInfoFragment fragment;

	RecordInfoThirdUserClickListener(RecordInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDebouncedClick(View view) {
		fragment.openUserPage(fragment.recordList.get(2).getuId());
	}
}
