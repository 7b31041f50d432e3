/*
 * One-shot layout listener that resizes the activity image to a 78:41 ratio once its width is
 * known.
 */
package com.ke.tellthebaby.fragment;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

/**
 * 页面布局监听
 * 
 */
class RecordInfoLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

	final RecordInfoFragment fragment;

	RecordInfoLayoutListener(RecordInfoFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressLint("NewApi")
	@Override
	public void onGlobalLayout() {
		// It removes itself first so later layouts do not resize the image again; the newer method
		// exists from API 16.
		if (Build.VERSION.SDK_INT >= 16) {
			fragment.activityImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		} else {
			fragment.activityImage.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		}
		int width = fragment.activityImage.getWidth();
		// The height uses integer math, so a width of 780 gives 410 and a width of 100 gives 52.
		fragment.activityImage.setLayoutParams(new LinearLayout.LayoutParams(width, width * 41 / 78));
	}
}
