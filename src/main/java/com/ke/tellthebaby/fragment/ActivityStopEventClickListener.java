/*
 * Click handler that opens EventActivity from the activity hosting the given fragment.
 */
package com.ke.tellthebaby.fragment;

import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.EventActivity;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class ActivityStopEventClickListener extends DebouncedClickListener {

	final ActivityStopFragment fragment;

	ActivityStopEventClickListener(ActivityStopFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDebouncedClick(View view) {
		// The fragment must be attached when clicked, because getActivity() returns null otherwise
		// and both lines here use it.
		Intent intent = new Intent(fragment.getActivity(), EventActivity.class);
		fragment.getActivity().startActivity(intent);
	}
}
