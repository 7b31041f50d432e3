/*
 * Copies the popup's shareText to the system clipboard as plain text when the copy button is
 * tapped.
 */
package com.ke.tellthebaby.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class CopyClickListener extends DebouncedClickListener {
	final SharePopupWindow2 owner;

	CopyClickListener(SharePopupWindow2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onDebouncedClick(View v) {
		// The clipboard service is looked up from the popup's context on every click rather than
		// cached.
		ClipboardManager cmb = (ClipboardManager) owner.context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip carries no label, only the text.
		cmb.setPrimaryClip(ClipData.newPlainText(null, owner.shareText));
	}
}
