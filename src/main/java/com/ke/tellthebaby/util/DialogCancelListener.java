/*
 * Dismisses the popup's current notice dialog; showNoticeDialog assigns noticeDialog before
 * attaching this listener, so the field is set when a click arrives.
 */
package com.ke.tellthebaby.util;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class DialogCancelListener extends DebouncedClickListener {
	final SharePopupWindow2 owner;

	DialogCancelListener(SharePopupWindow2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onDebouncedClick(View v) {
		owner.noticeDialog.dismiss();
	}
}
