/*
 * Decides what follows a finished track for the player that PlayerService.prepareMedia builds in
 * its offline branch. When canAutoPlayNext allows it, playback advances, or stops with a toast if
 * the record list is empty; when it does not, the Wi-Fi dialog asks the user instead.
 */
package com.ke.tellthebaby.playeview;

import android.media.MediaPlayer;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.request.RecordPlayer;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.ToastHelper;

class FinishCompletionListener implements MediaPlayer.OnCompletionListener {

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (PlayerService.canAutoPlayNext()) {
			if (NetworkHelper.recordMaps.size() == 0) {
				PlayerService.mediaPlayer.stop();
				ToastHelper.showToast(PlayerService.context, R.string.notice_noplayerlist);
				return;
			}
			if (NetworkHelper.loadCallback != null) {
				NetworkHelper.loadCallback.onScrollToTop();
			} else {
				// Reached only while no window service has registered itself as loadCallback.
				RecordPlayer.playNext(PlayerService.context);
			}
		} else {
			PlayerService.showWifiDialog();
		}
	}
}
