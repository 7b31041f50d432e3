/*
 * Checked-change handler that starts scrolling and recording on the scroll view when checked, and
 * stops both when unchecked.
 */
package com.ke.tellthebaby.fragment;

import android.widget.CompoundButton;

/**
 * 录制中复选监听
 * 
 */
class RecordContCheckListener implements CompoundButton.OnCheckedChangeListener {

	final RecordContFragment fragment;

	RecordContCheckListener(RecordContFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundButton, boolean isOn) {
		// Each branch acts only on a real change, so a repeated event that matches the scroll
		// view's current state does nothing.
		if (isOn) {
			if (fragment.scrollView.isScrolled() == false) {
				// 开始滚动
				fragment.scrollView.setScrolled(isOn);
				// 开始录制
				fragment.scrollView.setIsStart(true);
			}
		} else if (fragment.scrollView.isScrolled() == true) {
			// 结束滚动
			fragment.scrollView.setScrolled(isOn);
			// 结束录制
			fragment.scrollView.setIsStart(false);
		}
	}
}
