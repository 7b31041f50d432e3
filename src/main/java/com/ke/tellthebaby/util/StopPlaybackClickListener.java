/*
 * Pauses the shared player when the local text is tapped, but only if onceMoreStatus is 14, which
 * it then sets back to 11.
 */
package com.ke.tellthebaby.util;

import android.view.View;

class StopPlaybackClickListener implements View.OnClickListener {
	final SharePopupWindow2 owner;

	StopPlaybackClickListener(SharePopupWindow2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (owner.onceMoreStatus == 14) {
			owner.onceMoreStatus = 11;
			SharePopupWindow2.playerController.pause();
		}
	}
}
