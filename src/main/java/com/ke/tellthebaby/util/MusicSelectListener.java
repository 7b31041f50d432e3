/*
 * Callbacks from the music list popup: either a chosen track index together with the waveform
 * view, or the no-music entry.
 */
package com.ke.tellthebaby.util;

import com.ke.tellthebaby.customview.WaveformView;

public interface MusicSelectListener {
	public void onMusicSelected(int index, WaveformView progressView);
	public void onNoMusicSelected();
}
