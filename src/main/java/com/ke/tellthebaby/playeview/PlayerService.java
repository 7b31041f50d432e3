/*
 * Owns one static MediaPlayer that the listeners, the floating window and the list screen all
 * share. Each startService call runs onStart, which stops and resets any current player and then
 * prepares dataSource: as a music stream when networkAvailable is set and offlineMode is off, or
 * as a plain source when offlineMode is on. prepareMedia repeats these steps from static code.
 * Play-state changes are broadcast locally. The static helpers read the context and prefs that
 * onCreate sets, so the service must have been created first.
 */
package com.ke.tellthebaby.playeview;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.io.IOException;

public class PlayerService extends Service {

	/**
	 * Created lazily by prepareMedia or onStart and set to null in onDestroy; seekTo and resume
	 * assume it exists, while isPlaying and pause check for null.
	 */
	static public MediaPlayer mediaPlayer;
	public static String playName = "";
	static public String dataSource = "";

	public static Context context;
	public static SharedPreferences prefs;

	// starts in the stopped state
	private static int playState = 2;

	static int STATE_PLAYING = 0;
	private static int STATE_PAUSED = 1;
	private static int STATE_STOPPED = 2;

	/**
	 * Broadcasts only on a real change. For example, from stopped (2) a call with STATE_PLAYING
	 * (0) sends "playState"=0 and stores 0, and a second identical call sends nothing. context
	 * must already be set.
	 */
	public static void setPlayState(int state) {
		if (state != playState) {
			LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
			Intent intent = new Intent();
			intent.setAction("com.ke.tellthebaby.ChangePlayerState");
			Bundle extras = new Bundle();
			extras.putInt("playState", state);
			intent.putExtras(extras);
			broadcastManager.sendBroadcast(intent);

			playState = state;
		}
	}

	public static void setContext(Context c) {
		context = c;
	}

	public static boolean isPlaying() {
		if (mediaPlayer != null)
			return mediaPlayer.isPlaying();
		else
			return false;
	}

	public static void showWifiDialog() {
		// The system-alert window type lets the dialog appear without an activity window, for
		// example from the service's context; setCancelable(false) leaves only the sure or cancel
		// text to close it.
		final Dialog dialog = new Dialog(context, R.style.transparencyDialog);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_notice_wifisignal, null);
		TextView sureTv = (TextView) view.findViewById(R.id.text_dialog_sure);
		sureTv.setOnClickListener(new SureClickListener(dialog));
		TextView cancelTv = (TextView) view.findViewById(R.id.text_dialog_cancel);
		cancelTv.setOnClickListener(new CancelClickListener(dialog));

		dialog.setContentView(view);
		dialog.setCancelable(false);

		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.width = UiUtils.dpToPx(context, 300.0F);
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.show();
	}

	/**
	 * MediaPlayer.seekTo reads the value as milliseconds.
	 */
	public static void seekTo(int secondPos) {
		mediaPlayer.seekTo(secondPos);
	}

	public static void prepareMedia() {

		NetworkHelper.checkNetworkState(context);
		// stop and reset return a used player to its idle state, where setDataSource may be called
		// again.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.reset();
		}
		// The streamed branch needs networkAvailable with offlineMode off. The offline branch
		// sets no stream type. With neither, only a toast is shown.
		if (NetworkHelper.networkAvailable && !NetworkHelper.offlineMode) {
			// Listeners are set only when the player is created, so a player first built by
			// onStart or by the other branch keeps those listeners here.
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setOnPreparedListener(new PlayerServiceStaticPreparedListener());
				mediaPlayer.setOnCompletionListener(new PlayCompletionListener());
				mediaPlayer.setOnErrorListener(new PlayErrorListener());
			}
			try {
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setDataSource(dataSource);
				mediaPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
				ToastHelper.showToast(context, R.string.search_error_notice1);
				setPlayState(STATE_STOPPED);
			}

		} else if (NetworkHelper.offlineMode) {

			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setOnPreparedListener(new PlayPreparedListener());
				mediaPlayer.setOnCompletionListener(new FinishCompletionListener());
				mediaPlayer.setOnErrorListener(new FinishErrorListener());
			}

			try {
				mediaPlayer.setDataSource(dataSource);
				mediaPlayer.prepare();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				setPlayState(STATE_STOPPED);
			} catch (SecurityException e) {
				e.printStackTrace();
				setPlayState(STATE_STOPPED);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				setPlayState(STATE_STOPPED);
			}
		} else {
			ToastHelper.showToast(context, R.string.search_error_notice1);
		}
	}

	public static void pause() {

		if (mediaPlayer != null) {
			mediaPlayer.pause();
			hidePlayerWindow();
			// syncing set to true makes updateWindow show the start button instead of the stop
			// button.
			NetworkHelper.syncing = true;
			setPlayState(STATE_PAUSED);
		}
	}

	/**
	 * The window is touched only while "isOpenPlayerWin" is set. Record info needs both playingTitle
	 * and lastName.
	 */
	public static void refreshPlayerWindow() {
		NetworkHelper.isPlaying = true;
		if (prefs.getBoolean("isOpenPlayerWin", false)) {
			if (NetworkHelper.playingTitle != null && NetworkHelper.lastName != null)
				PlayerWindowService.showRecordInfo();
			NetworkHelper.uploading = true;
			PlayerWindowService.startProgress();
			PlayerWindowService.showStopButton();
		}
	}
	
	public static void hidePlayerWindow() {
		NetworkHelper.isPlaying = false;
		if (prefs.getBoolean("isOpenPlayerWin", false)) {
			PlayerWindowService.showStartButton();
			PlayerWindowService.stopProgress();
		}
	}

	/**
	 * There is no null check, so call this only after a player has been prepared; clearing syncing
	 * lets updateWindow show the stop button.
	 */
	public static void resume() {
		mediaPlayer.start();
		NetworkHelper.syncing = false;
		setPlayState(STATE_PLAYING);
	}

	/**
	 * True off Wi-Fi, or on Wi-Fi below signal level 3. For example, level 2 allows auto-play,
	 * while level 3 or 4 makes the completion listeners show the Wi-Fi dialog.
	 */
	static boolean canAutoPlayNext() {
		return !NetworkHelper.isWifiNetwork(context) || NetworkHelper.getWifiSignalLevel(context) < 3;
	}


	@Override
	public IBinder onBind(Intent intent) {
		// Returning null makes this a started-only service.
		return null;
	}

	@Override
	public void onCreate() {
		// Sets the static context and prefs that setPlayState, showWifiDialog and the window
		// helpers read.
		setContext(this);
		prefs = getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
	}

	@Override
	public void onDestroy() {
		hidePlayerWindow();
		// Releases the player and sets it to null, so the next start builds a new one with fresh
		// listeners; stopped is then broadcast.
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
		}
		mediaPlayer = null;
		NetworkHelper.syncing = false;
		setPlayState(STATE_STOPPED);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Takes the same steps as prepareMedia, but the listeners created here hold this service;
		// each startService call restarts playback from the current dataSource.
		NetworkHelper.checkNetworkState(context);
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.reset();
		}
		if (NetworkHelper.networkAvailable && !NetworkHelper.offlineMode) {
			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setOnPreparedListener(new ServicePreparedListener(this));
				mediaPlayer.setOnCompletionListener(new ServiceCompletionListener(this));
				mediaPlayer.setOnErrorListener(new PlayerServiceErrorListener(this));
			}
			try {
				mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mediaPlayer.setDataSource(dataSource);
				mediaPlayer.prepare();
			} catch (Exception e) {
				e.printStackTrace();
				ToastHelper.showToast(context, R.string.search_error_notice1);
				setPlayState(STATE_STOPPED);
			}

		} else if (NetworkHelper.offlineMode) {

			if (mediaPlayer == null) {
				mediaPlayer = new MediaPlayer();
				mediaPlayer.setOnPreparedListener(new PlayerServicePreparedListener(this));
				mediaPlayer.setOnCompletionListener(new PlayerServiceCompletionListener(this));
				mediaPlayer.setOnErrorListener(new PlayerServiceFallbackErrorListener(this));
			}

			try {
				mediaPlayer.setDataSource(dataSource);
				mediaPlayer.prepare();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
				setPlayState(STATE_STOPPED);
			} catch (SecurityException e) {
				e.printStackTrace();
				setPlayState(STATE_STOPPED);
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
				setPlayState(STATE_STOPPED);
			}
		} else {
			ToastHelper.showToast(context, R.string.search_error_notice1);
		}
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

}
