/*
 * Once the offline-branch player of PlayerService.prepareMedia is prepared, starts playback,
 * refreshes the floating window and broadcasts the playing state.
 */
package com.ke.tellthebaby.playeview;

import android.media.MediaPlayer;

class PlayPreparedListener implements MediaPlayer.OnPreparedListener {

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		PlayerService.mediaPlayer.start();
		PlayerService.refreshPlayerWindow();
		PlayerService.setPlayState(PlayerService.STATE_PLAYING);
	}
}
