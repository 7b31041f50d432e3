/*
 * Single callback that AudioPlayer.onCompletion invokes when a listener is set.
 */
package com.ke.tellthebaby.request;

public abstract interface PlaybackListener {
	public abstract void onPlaybackCompleted();
}
