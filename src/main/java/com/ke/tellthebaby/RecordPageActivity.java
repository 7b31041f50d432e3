/*
 * Drives a story-recording screen. onCreate reads the story name, id and optional play id from the
 * launching intent, builds the action bar and posts a request for the story's details, whose
 * response and error listeners take over from there. Recording and playback form a small state
 * machine held in playState, which the play button, once-more button and back key move between
 * states. Each change also updates the button icon, the status text, the chronometer and the
 * auto-scroll of the story text. Receivers for encode completion and phone state live between
 * onStart and onStop, and a monitor runs between onResume and onPause.
 */
package com.ke.tellthebaby;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.common.AudioPlayer;
import com.ke.tellthebaby.request.ChronometerController;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.bean.StoryViewBean;
import com.ke.tellthebaby.customview.CustomAutoScrollView;
import com.ke.tellthebaby.util.AppUtils;
import com.ke.tellthebaby.util.NetworkMonitor;

import org.json.JSONObject;

public class RecordPageActivity extends Activity {

	TextView titleText;
	private TextView reloadText;
	TextView stateText;
	Chronometer recordTimer;
	ImageView finishButton;
	ImageView onceMoreButton;
	ImageView playButton;
	private ImageView backButton;
	CustomAutoScrollView scrollView;
	SharedPreferences preferences;
	private LocalBroadcastManager broadcastManager;
	private EncodeCompleteReceiver encodeCompleteReceiver;
	private CheckBox recordCheck;
	private RecordPagePhoneReceiver phoneStateReceiver;
	private NetworkImageView storyImage;
	RelativeLayout recordContainer;
	LinearLayout errorLayout;
	AudioPlayer recordController;
	ChronometerController chronoTimer;
	StoryViewBean storyView;
	MediaPlayer mediaPlayer;
	JSONObject storyJson;
	private TextView contentText;
	private TextView listenText;
	String recordId;
	String storyName;
	String storyPath;
	String imageUrl;
	String filePath;
	/**
	 * State read by the click and key handlers: 9 is the starting value, from which a click begins
	 * a new recording; 0 is recording and 1 is recording paused; 2 is mediaPlayer playing and 3 is
	 * mediaPlayer paused.
	 */
	int playState = 9;
	int recordState = 0;
	boolean isFinished = false;
	int encodeState = 0;
	boolean isPlaying = false;
	int playId;
	int storyId;
	private NetworkMonitor phoneStateMonitor;
	/**
	 * Static handle to the live activity, set in onCreate and cleared in onDestroy only while it
	 * still points at this object.
	 */
	public static RecordPageActivity instance = null;

	/**
	 * Reads storyView and imageUrl at once, so both must be set before this runs. It then binds
	 * the views and attaches the handlers that move playState.
	 */
	public void initViews() {
		stateText = (TextView) findViewById(R.id.text_record_state);
		recordTimer = (Chronometer) findViewById(R.id.chronometer_record_time);
		contentText = (TextView) findViewById(R.id.text_record_storycontent);
		AppUtils.setStoryContent(this, contentText, storyView.getsSummary(),
				storyView.getsStorySubtitles(), storyView.getTag(),
				storyView.getStatement(), storyView.getWarn());
		scrollView = (CustomAutoScrollView) findViewById(R.id.view_record_container);
		finishButton = (ImageView) findViewById(R.id.img_record_finish);
		onceMoreButton = (ImageView) findViewById(R.id.img_record_oncemore);
		playButton = (ImageView) findViewById(R.id.img_record_play);
		storyImage = (NetworkImageView) findViewById(R.id.img_record_storyimg);
		listenText = (TextView) findViewById(R.id.text_record_tolisten);

		finishButton.setOnClickListener(new RecordFinishClickListener(this));
		// Pauses the recorder first in every state. From 0 it also does the play button's pause
		// steps so the screen shows paused, and from 0 or 1 it releases any player and asks for
		// confirmation; confirming finishes the activity. From 9 it starts a fresh recording, and
		// in states 2 and 3 only the recorder pause happens.
		onceMoreButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				recordController.pauseRecord();

				// 之前有录音内容，先弹框提示再做响应操作
				if (playState == 0 || playState == 1) {
					// 释放掉mediaplayer
					if (mediaPlayer != null) {
						mediaPlayer.release();
						mediaPlayer = null;
					}
					if (playState == 0) {
						playState = 1;
						playButton.setImageResource(R.drawable.media_play);
						if (scrollView.isScrolled()) {
							scrollView.setScrolled(false);
							scrollView.setIsStart(false);
						}
						stateText.setText(R.string.record_play_state4);
						chronoTimer.pause(recordTimer);
					}
					showMessageDialog(R.string.dialog_pr_noticetitle4);
				} else if (playState == 9) {
					startPlayback();
				}

			}
		});
		// Transitions: 9 starts a new recording file, 0 goes to 1 by pausing the recording, 1 goes
		// back to 0 by resuming it, 2 goes to 3 by pausing mediaPlayer, and 3 goes back to 2 by
		// restarting it. States 2 and 3 need mediaPlayer to be non-null.
		playButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// 准备就绪状态（播放第一次点击）
				if (playState == 9) {
					startPlayback();
					// 录音未完成 播放中 停止播放
				} else if (playState == 0) {
					playState = 1;
					playButton.setImageResource(R.drawable.media_play);
					recordController.pauseRecord();

					// 录音未完成 暂停播放
					if(scrollView.isScrolled()){
						scrollView.setScrolled(false);
						scrollView.setIsStart(false);
					}
					stateText.setText(R.string.record_play_state4);
					chronoTimer.pause(recordTimer);
					// 录音完成 播放中 停止播放
				} else if (playState == 2) {
					playState = 3;
					playButton.setImageResource(R.drawable.media_play);
					mediaPlayer.pause();
					stateText.setText(R.string.record_play_state6);
					// 录音未完成 开始播放
				} else if (playState == 1) {
					// Auto-scroll is restarted only when it is not already running and the check
					// box is ticked, the same test startPlayback uses.
					if (!scrollView.isScrolled()&recordCheck.isChecked()) {
						scrollView.setScrolled(true);
						scrollView.setIsStart(true);
					}
					// Reuses the filePath built by startPlayback, so resuming makes no new file
					// name.
					recordController.startRecord(filePath);
					chronoTimer.start(recordTimer);
					playState = 0;
					playButton.setImageResource(R.drawable.media_pause);
					onceMoreButton.setVisibility(View.VISIBLE);
					finishButton.setVisibility(View.VISIBLE);
					stateText.setText(R.string.record_play_state3);
					// 录音完成 暂停播放
				} else if (playState == 3) {
					playState = 2;
					mediaPlayer.start();
					playButton.setImageResource(R.drawable.media_pause);
					stateText.setText(R.string.record_play_state5);
				}
			}
		});
		listenText.setOnClickListener(new ToListenClickListener(this));

		ApiUrls.loadImage(imageUrl, storyImage, this);

		// The click listeners above read recordCheck only when clicked, and by then this
		// assignment has run.
		recordCheck = (CheckBox) findViewById(R.id.check_record);
		recordCheck
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Unticking stops a running auto-scroll. Ticking does nothing here;
						// scrolling starts again on the next record start or resume.
						if (!isChecked) {
							if (scrollView.isScrolled()) {
								scrollView.setScrolled(false);
								scrollView.setIsStart(false);
							}
						}
					}
				});
	}

	/**
	 * Confirmation dialog shared by the once-more button and the back key, taking a string
	 * resource id. Cancel only dismisses it, and confirm finishes the activity.
	 */
	public void showMessageDialog(int text) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_record_title);
		builder.setMessage(text);
		builder.setNegativeButton(R.string.dialog_cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		builder.setPositiveButton(R.string.dialog_sure,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						finish();
					}
				});
		builder.create().show();
	}

	/**
	 * Shows the loading indicator, then adds a "STORYINFO" POST, built from storyId and the saved
	 * preferences, to the shared Volley queue. The reload text on the error layout calls this
	 * again.
	 */
	public void loadStoryInfo(String url) {
		AppUtils.showLoading(this);
		String params = RequestBuilder.buildSessionRequest(storyId);
		JsonObjectRequest2 request = new JsonObjectRequest2(Request.Method.POST, url,
				RequestBuilder.buildPostData(preferences, "STORYINFO",
						params), new StoryInfoResponseListener(this),
				new StoryInfoErrorListener(this));
		RequestQueueHolder.getQueue().add(request);
	}

	public void startPlayback() {
		if (!scrollView.isScrolled() && recordCheck.isChecked()) {
			scrollView.setScrolled(true);
			scrollView.setIsStart(true);
		}
		// Each new recording gets its own name: the story name, the time string and ".mp3", joined
		// with no separator.
		recordId = AppUtils.getTimeString();
		filePath = storyName + recordId + ".mp3";
		recordController.startRecord(filePath);
		chronoTimer.start(recordTimer);
		playState = 0;
		playButton.setImageResource(R.drawable.media_pause);
		onceMoreButton.setVisibility(View.VISIBLE);
		finishButton.setVisibility(View.VISIBLE);
		stateText.setText(R.string.record_play_state3);
	}

	/**
	 * Swaps in a custom action bar inflated from the given layout id and filled by initActionBar.
	 * It does nothing when the window has no action bar.
	 */
	public void setupActionBar(int i) {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setDisplayShowCustomEnabled(true);

			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View mActionBarView = inflater.inflate(i, null);

			// 在这里自定义Action Bar的显示内容
			initActionBar(mActionBarView);

			actionBar.setCustomView(mActionBarView, new ActionBar.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		}
	}

	public void showUnshelveDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_unshelve_title);
		builder.setMessage(message);
		builder.setPositiveButton(R.string.dialog_sure,
				new UnshelveDialogListener(this));
		builder.create().show();
	}

	public void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_main_title);
		builder.setMessage(R.string.tellstory_text_notice);
		builder.setPositiveButton(R.string.tellstory_dialog_sure,
				new NoticeConfirmListener(this));
		builder.setNegativeButton(R.string.tellstory_dialog_cancel,
				new NoticeCancelListener(this));
		builder.create().show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen on while this window is showing, so the device does not sleep during a
		// recording.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_recordpage);
		instance = this;
		preferences = this.getSharedPreferences("ttb_sharepreference",
				Context.MODE_PRIVATE);
		// The extras must carry "storyname" and "storyId". playId is read only when its key is
		// present; otherwise it keeps its default of 0.
		Bundle bundle = this.getIntent().getExtras();
		storyName = bundle.getString("storyname");
		if (bundle.containsKey("playId")) {
			playId = bundle.getInt("playId", 0);
		}

		setupActionBar(R.layout.actionbar_universal);
		errorLayout = (LinearLayout) findViewById(R.id.linear_load_error);
		recordContainer = (RelativeLayout) findViewById(R.id.relative_record_container);
		reloadText = (TextView) findViewById(R.id.text_loaderror_oncemore);
		reloadText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadStoryInfo(ApiUrls.SERVER_URL);
			}
		});

		// Created before the first request is sent, because the handlers and onDestroy call
		// recordController without null checks.
		recordController = new AudioPlayer(this);
		chronoTimer = new ChronometerController();
		storyId = bundle.getInt("storyId", 0);
		loadStoryInfo(ApiUrls.SERVER_URL);
		phoneStateMonitor = new NetworkMonitor(this);
		phoneStateMonitor.setListener(new RecordPageMonitorListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer instance may already have replaced the handle, so it is cleared only when it
		// still refers to this one.
		if (instance == this) {
			instance = null;
		}
		// A paused recording is not isRecording() but still holds the recorder, so it is stopped too.
		recordController.stopRecord();
		// Releases the player's resources and nulls the field, so later null checks see it as
		// gone.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed in both branches; every other key goes to the default handling.
		boolean flag = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// While recording, back pauses with the same steps as the play button's 0 to 1 path,
			// asks for confirmation and sets encodeState to 2. When not recording, back finishes
			// the activity at once.
			if (recordController.isRecording()) {
				playState = 1;
				playButton.setImageResource(R.drawable.media_play);
				recordController.pauseRecord();

				if (scrollView.isScrolled()) {
					scrollView.setScrolled(false);
					scrollView.setIsStart(false);
				}
				stateText.setText(R.string.record_play_state4);
				chronoTimer.pause(recordTimer);
				showMessageDialog(R.string.dialog_pr_encodenotice2);
				encodeState = 2;
			} else {
				finish();
			}
		} else
			flag = super.onKeyDown(keyCode, event);

		return flag;
	}

	public void initActionBar(View mActionBarView) {
		backButton = (ImageView) mActionBarView
				.findViewById(R.id.image_page_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.returnto);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		titleText = (TextView) mActionBarView.findViewById(R.id.text_title_name);
		titleText.setText(storyName);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the monitor started in onResume and hides any loading indicator still showing.
		AppUtils.closeLoading();
		phoneStateMonitor.stop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppUtils.onPageResume(this);
		phoneStateMonitor.start();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// New receivers are made on each onStart and removed in onStop, so events arrive only
		// while the activity is started. The encode-complete receiver uses LocalBroadcastManager
		// and so only hears broadcasts sent within this app process.
		broadcastManager = LocalBroadcastManager.getInstance(this);
		encodeCompleteReceiver = new EncodeCompleteReceiver(this);
		IntentFilter intentFilter = new IntentFilter(
				"com.ke.tellthebaby.EncodeComplete");
		broadcastManager
				.registerReceiver(encodeCompleteReceiver, intentFilter);

		phoneStateReceiver = new RecordPagePhoneReceiver(this);
		IntentFilter phoneFilter = new IntentFilter();
		phoneFilter.addAction("android.intent.action.PHONE_STATE");
		registerReceiver(phoneStateReceiver, phoneFilter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Unregisters the same instances onStart registered. Every onStop follows an onStart, so
		// each registration is matched.
		broadcastManager.unregisterReceiver(encodeCompleteReceiver);
		this.unregisterReceiver(phoneStateReceiver);
		AppUtils.closeLoading();
	}
}
