/*
 * Decides what follows a finished track for the player built in the streamed branch of
 * PlayerService.prepareMedia, under the same rules as the offline completion listener.
 */
package com.ke.tellthebaby.playeview;

import android.media.MediaPlayer;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.request.RecordPlayer;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.ToastHelper;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (PlayerService.canAutoPlayNext()) { // auto play
			if (NetworkHelper.recordMaps.size() == 0) {
				PlayerService.mediaPlayer.stop();
				ToastHelper.showToast(PlayerService.context, R.string.notice_noplayerlist);
				return;
			}
			// A registered window service advances through onScrollToTop, which also resets its
			// progress bar; otherwise RecordPlayer.playNext runs directly.
			if (NetworkHelper.loadCallback != null) {
				NetworkHelper.loadCallback.onScrollToTop();
			} else {
				RecordPlayer.playNext(PlayerService.context);
			}
		} else { // show dialog
			PlayerService.showWifiDialog();
		}
	}
}
