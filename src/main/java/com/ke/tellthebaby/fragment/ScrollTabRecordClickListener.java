/*
 * Click handler that opens RecordActivity through the fragment rather than its host activity, so
 * the fragment must be attached when the click arrives.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.RecordActivity;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class ScrollTabRecordClickListener extends DebouncedClickListener {

	final ScrollTabHolderFragment fragment;

	ScrollTabRecordClickListener(ScrollTabHolderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDebouncedClick(View view) {
		Intent intent = new Intent(fragment.getActivity(), RecordActivity.class);
		fragment.startActivity(intent);
	}
}
