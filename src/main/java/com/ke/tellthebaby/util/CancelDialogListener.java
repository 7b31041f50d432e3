/*
 * Closes only the dialog it was built with and leaves the popup open; showOnceMoreDialog attaches
 * it to the cancel text of its delete-confirm dialog.
 */
package com.ke.tellthebaby.util;

import android.app.Dialog;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class CancelDialogListener extends DebouncedClickListener {
	final SharePopupWindow2 owner;
	private final Dialog dialog;

	CancelDialogListener(SharePopupWindow2 owner, Dialog dialog) {
		super();
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public void onDebouncedClick(View v) {
		dialog.dismiss();
	}
}
