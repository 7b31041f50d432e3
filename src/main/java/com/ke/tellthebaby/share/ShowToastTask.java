/*
 * Shows a short toast on the Activity's UI thread, cancelling the previous one first so that only
 * the newest message stays visible.
 */
package com.ke.tellthebaby.share;

import android.app.Activity;
import android.widget.Toast;

class ShowToastTask implements Runnable {
	private final Activity activity;
	private final String msg;

	ShowToastTask(Activity activity, String msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void run() {
		if (ShareHelper.toast != null) {
			ShareHelper.toast.cancel();
			ShareHelper.toast = null;
		}
		ShareHelper.toast = Toast.makeText(activity, msg, Toast.LENGTH_SHORT);
		ShareHelper.toast.show();
	}
}
