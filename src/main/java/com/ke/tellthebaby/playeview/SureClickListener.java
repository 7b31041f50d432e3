/*
 * Handles the confirm choice of the Wi-Fi dialog by advancing to the next record as the completion
 * listeners do, without their canAutoPlayNext check.
 */
package com.ke.tellthebaby.playeview;

import android.app.Dialog;
import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.request.RecordPlayer;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.ToastHelper;

class SureClickListener extends DebouncedClickListener {

	private final Dialog dialog;

	SureClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onDebouncedClick(View v) {
		if (NetworkHelper.recordMaps.size() == 0) {
			PlayerService.mediaPlayer.stop();
			ToastHelper.showToast(PlayerService.context, R.string.notice_noplayerlist);
			// The dialog cannot be cancelled, so it is dismissed on this early return as well.
			dialog.dismiss();
			return;
		}
		if (NetworkHelper.loadCallback != null) {
			NetworkHelper.loadCallback.onScrollToTop();
		} else {
			RecordPlayer.playNext(PlayerService.context);
		}
		dialog.dismiss();
	}
}
