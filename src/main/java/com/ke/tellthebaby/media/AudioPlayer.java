/*
 * Wraps one MediaPlayer held in a static field, so every AudioPlayer instance drives the same
 * player. Creating an instance releases any previous player and makes a new one. release stops and
 * nulls the player, after which isPlaying returns false and stop does nothing.
 */
package com.ke.tellthebaby.media;

import android.media.MediaPlayer;

public class AudioPlayer {

	private static MediaPlayer player;

	public AudioPlayer() {
		if (player != null) {
			player.release();
		}
		player = new MediaPlayer();
	}

	public static MediaPlayer getPlayer() {
		return player;
	}
	/**
	 * Resets the player first so a new source can be set, then prepares synchronously. If any step
	 * fails, the trace is printed and the player is not prepared.
	 */
	public void loadSource(String dataSource) {
		try {
			player.reset();
			player.setDataSource(dataSource);
			player.prepare();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void start() {
		player.start();
	}

	public void stop() {
		if (player != null) {
			player.stop();
		}
	}

	public void release() {
		if (player != null) {
			if (player.isPlaying()) {
				player.stop();
			}
			player.release();
			player = null;
		}
	}

	public boolean isPlaying() {
		return player != null ? player.isPlaying() : false;
	}
}
