package com.ke.tellthebaby.common;

import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Plays one file or stream on its own MediaPlayer; play prepares it in the background and starts
 * it once prepared.
 */
public class AudioPlayer2 implements MediaPlayer.OnPreparedListener {

	protected MediaPlayer mediaPlayer;

	public AudioPlayer2() {
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setOnPreparedListener(this);
	}

	public MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public void play(String path) {
		try {
			mediaPlayer.reset();
			mediaPlayer.setDataSource(path);
			mediaPlayer.prepareAsync();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		player.start();
	}

	public void pause() {
		if (isPlaying()) {
			mediaPlayer.pause();
		}
	}

	/** Goes on from where pause stopped. */
	public void resume() {
		if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
			mediaPlayer.start();
		}
	}

	public void stop() {
		if (isPlaying()) {
			mediaPlayer.stop();
		}
	}

	public boolean isPlaying() {
		return mediaPlayer != null && mediaPlayer.isPlaying();
	}

	/** After release the player is gone; getMediaPlayer returns null. */
	public void release() {
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
