/*
 * Decides what follows a finished track for the player built in the streamed branch of
 * PlayerService.onStart, under the same rules as the other completion listeners, but passes the
 * held service to RecordPlayer.playNext.
 */
package com.ke.tellthebaby.playeview;

import android.media.MediaPlayer;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.request.RecordPlayer;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.ToastHelper;

class ServiceCompletionListener implements MediaPlayer.OnCompletionListener {

	final PlayerService service;

	ServiceCompletionListener(PlayerService service) {
		this.service = service;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (PlayerService.canAutoPlayNext()) {
			// An empty record list stops the player and shows a toast without advancing.
			if (NetworkHelper.recordMaps.size() == 0) {
				PlayerService.mediaPlayer.stop();
				ToastHelper.showToast(PlayerService.context, R.string.notice_noplayerlist);
				return;
			}
			if (NetworkHelper.loadCallback != null) {
				NetworkHelper.loadCallback.onScrollToTop();
			} else {
				RecordPlayer.playNext(service);
			}
		} else {
			PlayerService.showWifiDialog();
		}
	}
}
