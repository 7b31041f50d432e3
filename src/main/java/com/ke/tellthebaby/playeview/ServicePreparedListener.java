/*
 * When the streamed-branch player of PlayerService.onStart is prepared, starts it, refreshes the
 * floating window, then broadcasts the playing state.
 */
package com.ke.tellthebaby.playeview;

import android.media.MediaPlayer;

class ServicePreparedListener implements MediaPlayer.OnPreparedListener {

	final PlayerService service;

	ServicePreparedListener(PlayerService service) {
		this.service = service;
	}
	
	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		PlayerService.mediaPlayer.start();
		PlayerService.refreshPlayerWindow();
		PlayerService.setPlayState(PlayerService.STATE_PLAYING);
	}

}
