/*
 * Handles the cancel choice in the dialog built by PlayerService.showWifiDialog: it stops the
 * shared static player, which must already exist, then dismisses the dialog.
 */
package com.ke.tellthebaby.playeview;

import android.app.Dialog;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class CancelClickListener extends DebouncedClickListener {

	private final Dialog dialog;

	CancelClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDebouncedClick(View v) {
		PlayerService.mediaPlayer.stop();
		dialog.dismiss();
	}
}
