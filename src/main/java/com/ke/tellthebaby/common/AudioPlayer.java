package com.ke.tellthebaby.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.ke.tellthebaby.recordutil.VoiceRecorder;

/**
 * The older pages' recorder: records the microphone to an mp3 under the app folder through
 * VoiceRecorder, and sends the local broadcast "com.ke.tellthebaby.EncodeComplete" once the file is
 * written.
 */
public class AudioPlayer implements Handler.Callback {

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper(), this);
	private VoiceRecorder recorder;
	private String fileName;
	private boolean recording = false;

	public AudioPlayer(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Starts recording into fileName (relative to the app folder); the same name again goes on
	 * with a paused recording.
	 */
	public void startRecord(String fileName) {
		if (recorder == null || !fileName.equals(this.fileName)) {
			if (recorder != null) {
				recorder.stop();
			}
			this.fileName = fileName;
			recorder = new VoiceRecorder(null, fileName, handler);
		}
		recorder.start();
		recording = true;
	}

	public void startRecording(String fileName) {
		startRecord(fileName);
	}

	public void pauseRecord() {
		if (recording) {
			recorder.pause();
			recording = false;
		}
	}

	/** Ends the recording; the file is finished in the background. */
	public void stopRecord() {
		if (recorder != null) {
			recorder.stop();
			recorder = null;
			recording = false;
		}
	}

	public boolean isRecording() {
		return recording;
	}

	public void pause() {
		pauseRecord();
	}

	public void resume() {
		if (recorder != null && !recording) {
			recorder.start();
			recording = true;
		}
	}

	public void stop() {
		stopRecord();
	}

	/** The tell-story page's name for startRecord. */
	public void play(String fileName) {
		startRecord(fileName);
	}

	public boolean isPlaying() {
		return recording;
	}

	/** VoiceRecorder's encoder sends message 1 when the mp3 is closed. */
	@Override
	public boolean handleMessage(Message message) {
		if (message.what == 1) {
			LocalBroadcastManager.getInstance(activity).sendBroadcast(
					new Intent("com.ke.tellthebaby.EncodeComplete"));
			return true;
		}
		return false;
	}
}
