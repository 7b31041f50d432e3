/*
 * Returns false for every error, so MediaPlayer treats it as unhandled and then calls the
 * completion listener.
 */
package com.ke.tellthebaby.playeview;

import android.media.MediaPlayer;

class PlayErrorListener implements MediaPlayer.OnErrorListener {

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		return false;
	}
}
