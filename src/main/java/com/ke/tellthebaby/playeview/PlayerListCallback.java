/*
 * Closes the floating player window, which also clears its preference flag, when
 * SystemDialogWatcher reports the Home key or the recent-apps key while ListActivity is watching.
 */
package com.ke.tellthebaby.playeview;

import com.ke.tellthebaby.util.SystemDialogListener;

class PlayerListCallback implements SystemDialogListener {

	final ListActivity activity;

	PlayerListCallback(ListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onHomeKey() {
		activity.stopPlayerWindow();
	}

	@Override
	public void onRecentApps() {
		activity.stopPlayerWindow();
	}

}
