package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

/**
 * Click listener that hides the layouts and requests the data again.
 * 
 */
class HideViewsClickListener extends DebouncedClickListener {
	BaseNetActivity activity;
	
	HideViewsClickListener(BaseNetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View v) {
		// Both layouts are hidden first, so neither stays on screen while the new request runs.
		activity.errorLayout.setVisibility(View.GONE);
		activity.contentLayout.setVisibility(View.GONE);
		activity.requestData();
	}
}
