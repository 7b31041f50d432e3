/*
 * Retry click handler that hides the error layout, rebuilds the request parameters and then calls
 * loadData, in that order.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class ScrollTabHideClickListener extends DebouncedClickListener {

	final ScrollTabHolderFragment fragment;

	ScrollTabHideClickListener(ScrollTabHolderFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDebouncedClick(View view) {
		fragment.errorLayout.setVisibility(View.GONE);
		fragment.buildRequestParams();
		fragment.loadData();
	}
}
