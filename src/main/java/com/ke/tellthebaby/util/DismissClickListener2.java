/*
 * Closes the owning share popup when the pack-up button, to which initViews attaches it, is
 * tapped.
 */
package com.ke.tellthebaby.util;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class DismissClickListener2 extends DebouncedClickListener {
	final SharePopupWindow2 owner;

	DismissClickListener2(SharePopupWindow2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onDebouncedClick(View v) {
		owner.dismiss();
	}
}
