/*
 * Adapts a wrapped media-layer player to a simple start/stop/release interface, keeping a playing
 * flag and passing completion on to an optional PlaybackListener. The constructor registers this
 * object as the prepared listener of the static MediaPlayer returned by the media-layer
 * getPlayer(). Whenever that shared player reports prepared, onPrepared calls start(), so playback
 * begins without a separate start call.
 */
package com.ke.tellthebaby.request;

import android.media.MediaPlayer;

public class AudioPlayer implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener {
	private boolean playing = false;
	private PlaybackListener listener = null;
	private com.ke.tellthebaby.media.AudioPlayer player = new com.ke.tellthebaby.media.AudioPlayer();

	public AudioPlayer() {
		com.ke.tellthebaby.media.AudioPlayer.getPlayer().setOnPreparedListener(this);
	}

	public void pause() {
		player.release();
		playing = false;
	}

	public void setListener(PlaybackListener listener) {
		this.listener = listener;
	}

	public void load(String url) {
		player.loadSource(url);
	}

	public void start() {
		player.start();
		playing = true;
	}

	public void stop() {
		player.stop();
		playing = false;
	}

	// Frees the wrapped player; the shared MediaPlayer is gone until a new AudioPlayer is made
	public void release() {
		player.release();
		playing = false;
	}

	public MediaPlayer getMediaPlayer() {
		return com.ke.tellthebaby.media.AudioPlayer.getPlayer();
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		if (listener != null) {
			listener.onPlaybackCompleted();
		}
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		start();
	}
}
