package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

/**
 * Back button of the AboutUsActivity title bar; closes the page.
 */
class AboutUsBackListener extends DebouncedClickListener {
	final AboutUsActivity activity;

	AboutUsBackListener(AboutUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDebouncedClick(View v) {
		activity.finish();
	}
}
