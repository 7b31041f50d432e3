/*
 * Shows a full-width, non-focusable floating player bar along the bottom edge and keeps its
 * widgets in static fields, so PlayerService can update them from static code. onCreate builds the
 * bar and registers the service as NetworkHelper's loadCallback, which lets completion listeners
 * hand a finished track to onScrollToTop. Progress ticks come from progressRunnable on the shared
 * handler. stopProgress and resumeProgress park and restore position and duration in
 * NetworkHelper, and onDestroy sets NetworkHelper.paused so a recreated bar restores the record
 * info.
 */
package com.ke.tellthebaby.playeview;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.customview.TasksCompletedView;
import com.ke.tellthebaby.listener.ScrollToTopListener;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.RecordPlayer;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.HashMap;
import java.util.Map;

public class PlayerWindowService extends Service implements ScrollToTopListener {

	public static Context context;

	View rootView;
	WindowManager windowManager;
	/**
	 * Built by initLayoutParams, which reads the static context, so setContext must run first.
	 */
	static WindowManager.LayoutParams layoutParams;

	static TextView nameText, restText;
	public static Handler handler = new Handler();
	static Button startButton, stopButton;
	static TasksCompletedView progressView;
	public static CustomRoundImageView coverImage;
	public SharedPreferences prefs;
	/**
	 * Whenever it is set here, TasksCompletedView.maxProgress gets the same value; onScrollToTop
	 * sets it to -1.
	 */
	public static int duration = 0;
	public static int position = 0;
	static Runnable progressRunnable = new ProgressUpdater();
	static boolean progressEnabled = true;
	final ServiceConnection serviceConnection = new PlayerWindowConnection(this);

	public static void setContext(Context c) {
		context = c;
	}
	
	/**
	 * syncing, which PlayerService.pause sets, selects the start button; otherwise the stop button
	 * shows. startProgress restarts the count at 0.
	 */
	public static void updateWindow(){
		//显示录音信息
		if (NetworkHelper.playingTitle != null && NetworkHelper.lastName != null)
			showRecordInfo();
		NetworkHelper.uploading = true;
		NetworkHelper.isPlaying=true;
		startProgress();
		if(NetworkHelper.syncing){
			showStartButton();
		}else{
			showStopButton();
		}
	}

	/**
	 * Replaces pendingRecords with exactly one map whose keys differ from the parameter names
	 * (recNames, recRests, recimg); recTag is stored only in playingOwner.
	 */
	public static void setPlaylistRecord(String recName, String recRest, String recOrder, String recImg, int recId, String recTag) {
		storeRecordInfo(recName, recRest, recOrder, recImg, recId, recTag);
		NetworkHelper.pendingRecords.clear();
		Map<String, Object> recordMap = new HashMap<String, Object>();
		recordMap.put("recNames", recName);
		recordMap.put("recRests", recRest);
		recordMap.put("recOrder", recOrder);
		recordMap.put("recimg", recImg);
		recordMap.put("recId", recId);

		NetworkHelper.pendingRecords.add(recordMap);
	}

	/**
	 * Same as PlayerService.hidePlayerWindow, but without checking the preference flag.
	 */
	public static void pauseWindow() {
		NetworkHelper.isPlaying=false;
		showStartButton();
		stopProgress();
	}

	/**
	 * The fields map across names: recName goes to playingTitle, recRest to lastName, recOrder to
	 * playingOrder, recImg to playingCover and recId to playingRecId. showRecordInfo shows playingTitle and
	 * playingOwner.
	 */
	public static void storeRecordInfo(String recName, String recRest, String recOrder, String recImg, int recId, String recTag) {
		NetworkHelper.playingTitle = recName;
		NetworkHelper.lastName = recRest;
		NetworkHelper.playingOrder = recOrder;
		NetworkHelper.playingCover = recImg;
		NetworkHelper.playingRecId = recId;
		NetworkHelper.playingOwner = recTag;
	}

	public static void showRecordInfo() {
		// nameText is null until createView runs, so this does nothing before the bar exists.
		if (nameText != null) {
			nameText.setText(NetworkHelper.playingTitle);
			restText.setText(NetworkHelper.playingOwner);
			ApiRequests.loadPlaceholderRoundImage(NetworkHelper.playingCover, coverImage);
			startButton.setVisibility(View.INVISIBLE);
			stopButton.setVisibility(View.VISIBLE);
		}
	}

	public static void showStartButton() {
		//UI暂停处理
		if (stopButton != null) {
			stopButton.setVisibility(View.INVISIBLE);
			startButton.setVisibility(View.VISIBLE);
			handler.removeCallbacks(PlayerWindowService.progressRunnable);
		}
	}

	public static void showStopButton() {
		//UI播放处理
		if (stopButton != null) {
			stopButton.setVisibility(View.VISIBLE);
			startButton.setVisibility(View.INVISIBLE);
		}
	}

	public static void hideStopButton() {
		if (stopButton != null) {
			stopButton.setVisibility(View.INVISIBLE);

		}
	}

	/**
	 * Removing before posting leaves a single pending copy of progressRunnable; duration comes
	 * from the player, and position restarts at 0.
	 */
	public static void startProgress() {
		if (handler != null)
			handler.removeCallbacks(progressRunnable);

		if (PlayerService.mediaPlayer != null) {
			duration = PlayerService.mediaPlayer.getDuration();
			TasksCompletedView.maxProgress = duration;
			position = 0;
			handler.post(progressRunnable);
		}
	}

	/**
	 * position is saved into savedPosition and duration into savedDuration. resumeProgress reads
	 * them back in that pairing.
	 */
	public static void stopProgress() {
			NetworkHelper.savedPosition = position;
			NetworkHelper.savedDuration = duration;
			handler.removeCallbacks(progressRunnable);
	}

	/**
	 * A savedDuration of 0 means nothing was saved, so live values are read and the player must
	 * exist.
	 */
	public static void resumeProgress() {
		// For example, savedDuration 180000 with savedPosition 60000 restores the bar one third of
		// the way through.
		if (NetworkHelper.savedDuration == 0) {
			duration = PlayerService.mediaPlayer.getDuration();
			TasksCompletedView.maxProgress = duration;
			position = PlayerService.mediaPlayer.getCurrentPosition();
		} else {
			duration = NetworkHelper.savedDuration;
			TasksCompletedView.maxProgress = duration;
			position = NetworkHelper.savedPosition;
		}
		handler.post(progressRunnable);
	}

	private void createView() {
		// Runs first because addView below needs layoutParams.
		initLayoutParams();

		windowManager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
		rootView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_player, null);

		View listButton = rootView.findViewById(R.id.playerlistView_Btn);
		progressView = (TasksCompletedView) rootView.findViewById(R.id.tasks_view);
		coverImage = (CustomRoundImageView) rootView.findViewById(R.id.recimg);
		nameText = (TextView) rootView.findViewById(R.id.recNames);
		restText = (TextView) rootView.findViewById(R.id.recRests);
		startButton = (Button) rootView.findViewById(R.id.startMusic);
		stopButton = (Button) rootView.findViewById(R.id.stopMusic);
		
		// onDestroy sets paused when a player existed. A recreated bar then shows the stored
		// title, owner and cover with the stop button and clears the flag; otherwise it shows
		// placeholder text and the start button.
		if(NetworkHelper.paused){
			nameText.setText(NetworkHelper.playingTitle);
			restText.setText(NetworkHelper.playingOwner);
			ApiRequests.loadPlaceholderRoundImage(NetworkHelper.playingCover, coverImage);			
			NetworkHelper.paused = false;
			showStopButton();
		}else{
			nameText.setText(context.getResources().getString(R.string.floatview_text_1));
			restText.setText(context.getResources().getString(R.string.floatview_text_2));
			showStartButton();
		}

		PlayerWindowPlayClickListener playClickListener = new PlayerWindowPlayClickListener(this);
		startButton.setOnClickListener(playClickListener);
		stopButton.setOnClickListener(playClickListener);
		coverImage.setOnClickListener(new PlayerWindowMinuteClickListener(this));
		listButton.setOnClickListener(new PlayerWindowListClickListener(this));

		// updateWindow runs only when a player exists, and only after the views are assigned and
		// added.
		windowManager.addView(rootView, layoutParams);

		if (PlayerService.mediaPlayer != null) {
			updateWindow();
		}
	}

	private static void initLayoutParams() {
		layoutParams = new WindowManager.LayoutParams();
		layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
		layoutParams.format = PixelFormat.RGBA_8888;
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
		layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		layoutParams.height = UiUtils.dpToPx(context, 65.0F);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		prefs  = getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);

		// setContext precedes createView, whose layout parameters and placeholder strings read the
		// static context.
		setContext(this);
		createView();
		NetworkHelper.setLoadCallback(this);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		// paused is marked only when a player exists; createView reads it on the next creation.
		if(PlayerService.mediaPlayer!=null){
			NetworkHelper.paused = true;
		}
		if(handler!=null){
			handler.removeCallbacks(progressRunnable);
		}
		windowManager.removeView(rootView);
		// Clearing loadCallback makes completion listeners fall back to RecordPlayer.playNext once
		// the bar is gone.
		NetworkHelper.setLoadCallback(null);
		super.onDestroy();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onScrollToTop() {
		// Resets the bar to its idle look before the next record loads: progress stops, position
		// becomes 0 and duration -1.
		stopButton.setVisibility(View.INVISIBLE);
		startButton.setVisibility(View.VISIBLE);
		handler.removeCallbacks(progressRunnable);
		position=0;
		duration=-1;
		// repeatOne replays the current record and shows the stop button at once; otherwise
		// RecordPlayer.playNext picks the next record.
		if(NetworkHelper.repeatOne){
			RecordPlayer.playCurrent(context);
			showStopButton();
		}else if(!NetworkHelper.repeatOne){
			RecordPlayer.playNext(context);
		}


	}

}
