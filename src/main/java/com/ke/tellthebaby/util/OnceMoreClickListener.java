/*
 * Handles the once-more button: if onceMoreStatus is 14 it is set back to 11 and the shared player
 * is paused, then the delete-confirm dialog is shown with the once-more message.
 */
package com.ke.tellthebaby.util;

import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class OnceMoreClickListener extends DebouncedClickListener {
	final SharePopupWindow2 owner;

	OnceMoreClickListener(SharePopupWindow2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onDebouncedClick(View v) {
		if (owner.onceMoreStatus == 14) {
			owner.onceMoreStatus = 11;
			SharePopupWindow2.playerController.pause();
		}
		owner.showOnceMoreDialog(R.string.dialog_oncemore_message);
	}
}
