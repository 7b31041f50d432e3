package com.ke.tellthebaby.common;

import android.media.MediaPlayer;
import android.os.Handler;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ke.tellthebaby.util.UiUtils;

/**
 * An AudioPlayer2 that shows its progress: the seek bar and the elapsed time move every second
 * while it plays, and the total time is shown once prepared.
 */
public class SeekPlayer extends AudioPlayer2 {

	private final SeekBar seekBar;
	private final TextView totalTime;
	private final TextView nowTime;
	private final Handler handler = new Handler();
	private final Runnable progressTask = new ProgressTask();

	public SeekPlayer(SeekBar seekBar, TextView totalTime, TextView nowTime) {
		this.seekBar = seekBar;
		this.totalTime = totalTime;
		this.nowTime = nowTime;
	}

	@Override
	public void onPrepared(MediaPlayer player) {
		super.onPrepared(player);
		seekBar.setMax(player.getDuration());
		totalTime.setText(UiUtils.formatDuration(player.getDuration()));
		handler.post(progressTask);
	}

	@Override
	public void resume() {
		super.resume();
		handler.post(progressTask);
	}

	/** Stops the sound and the progress updates; play starts again from the beginning. */
	public void stopPlayback() {
		handler.removeCallbacks(progressTask);
		stop();
	}

	@Override
	public void release() {
		handler.removeCallbacks(progressTask);
		super.release();
	}

	/** Moves the bar and the elapsed time, then again in a second while playing. */
	private class ProgressTask implements Runnable {
		@Override
		public void run() {
			if (mediaPlayer == null) {
				return;
			}
			int position = mediaPlayer.getCurrentPosition();
			seekBar.setProgress(position);
			nowTime.setText(UiUtils.formatDuration(position));
			if (mediaPlayer.isPlaying()) {
				handler.postDelayed(this, 1000);
			}
		}
	}
}
