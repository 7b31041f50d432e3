/*
 * Callback that BackMusicAdapter's play buttons use to report a row position and a play flag.
 */
package com.ke.tellthebaby.adapter;

public interface BackMusicActionListener {
	void onPlayStateChanged(int position, boolean playing);
}
