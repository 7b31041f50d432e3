package com.ke.tellthebaby;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.toolbox.NetworkImageView;
import com.ke.tellthebaby.adapter.TellStoryAdapter;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.common.AudioPlayer;
import com.ke.tellthebaby.request.ChronometerController;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.bean.StoryViewBean;
import com.ke.tellthebaby.customview.CustomAutoScrollView;
import com.ke.tellthebaby.customview.CustomTHScrollView;
import com.ke.tellthebaby.customview.Panel;
import com.ke.tellthebaby.customview.PanelAnimation;
import com.ke.tellthebaby.customview.PanelInterpolator;
import com.ke.tellthebaby.util.AppUtils;
import com.ke.tellthebaby.util.NetworkMonitor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Screen for telling a story. It loads one story, shows its image and text, and drives playback
 * state, a timer and auto-scroll.
 */
public class TellStoryActivity extends Activity {

	/* controls on action bar */
	private ImageView backButton;
	private ImageView skipButton;
	TextView titleText;

	/* contrals on page */
	private TextView toListenText;
	CustomAutoScrollView autoScrollView;
	Panel topPanel;
	TextView contentText;
	NetworkImageView storyImage;
	private CustomTHScrollView storyScroll;
	private ImageView moreStoryButton;
	TellStoryAdapter storyAdapter;
	private CheckBox tellCheckBox;
	ImageView playButton;
	TextView stateText;
	Chronometer timer;
	ImageView onceMoreButton, finishButton;
	LinearLayout errorLayout;
	RelativeLayout container;
	private TextView reloadButton;
	/**
	 * Set in onCreate to the most recently created instance.
	 */
	public static TellStoryActivity instance = null;
	
	/* parsed data */
	List<StoryViewBean> storyViews = new ArrayList<StoryViewBean>();
	JSONObject storyJson;
	String imageUrl, storyText;
	int storyIndex;
	private DisplayMetrics metrics;

	/* data */
	SharedPreferences preferences;
	MediaPlayer mediaPlayer;
	AudioPlayer audioPlayer;
	ChronometerController playbackTimer;
	private NetworkMonitor pauseResumeHelper;
	int repeatLimit = 3;
	String storyCode, filePrefix, filePath, fileId;
	/**
	 * playState starts at 9. startPlayback sets it to 0, and pausing via the back key sets it to
	 * 1.
	 */
	int tellPosition, playState = 9;
	boolean isListening = false, isPaused = false, scrollStarted = false, isPlayingStory = false;
	/**
	 * pendingState is set to 3 when the back key pauses playback and opens the dialog.
	 */
	int pendingState = 0, countdownSeconds = 5;
	private LocalBroadcastManager broadcastManager;
	private EncodeCompleteReceiver2 encodeReceiver;
	private PhoneStateReceiver2 phoneStateReceiver;

	/**
	 * Builds a new adapter and listeners on every call. Called from showStory.
	 */
	public void initTopPanel() {
		/* top panel */
		topPanel = (Panel) findViewById(R.id.panel_tell_top);
		topPanel.setInterpolator(new PanelInterpolator(PanelAnimation.OUT));
		topPanel.setExpanded(true, true);
		/* stories content */
		storyScroll = (CustomTHScrollView) findViewById(R.id.chsv_tell_container);
		LayoutInflater _inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		storyAdapter = new TellStoryAdapter(_inflater, storyViews, this);
		storyScroll.setOnItemClickListener(new TellItemClickListener(this));
		storyScroll.setAdapter(storyAdapter);
		/* more button and layout */
		moreStoryButton = (ImageView) findViewById(R.id.img_tell_morestory);
		moreStoryButton.setOnClickListener(new MoreStoryClickListener(this));
	}

	public void showMessageDialog(int body) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_record_title);
		builder.setMessage(body);
		builder.setNegativeButton(R.string.dialog_cancel, new DialogCancelListener(this));
		builder.setPositiveButton(R.string.dialog_sure, new DialogConfirmListener(this));

		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * imageUrl and storyText must be set before this runs. A null storyText throws when the
	 * SpannableString is built.
	 */
	public void showStory(StoryViewBean storyInfo) {
		/* background expandable layout */
		initTopPanel();
		/* story image related layout */
		storyImage = (NetworkImageView) findViewById(R.id.img_tell_storyimg);
		ApiUrls.loadImage(imageUrl, storyImage, this);
		/* story text */
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		contentText = (TextView) findViewById(R.id.text_tell_storycontent);
		// Three empty lines are placed ahead of the story. The white span below covers only the
		// story text, not these lines.
		contentText.setText("\n");
		contentText.append("\n");
		contentText.append("\n");
		SpannableString _text = new SpannableString(storyText);
		_text.setSpan(new ForegroundColorSpan(Color.WHITE), 0, storyText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		contentText.append(_text);
		autoScrollView = (CustomAutoScrollView) findViewById(R.id.view_tell_container);
		autoScrollView.setOtherView(topPanel);
		/* buttons following */
		playButton = (ImageView) findViewById(R.id.img_tell_tellstory);
		playButton.setOnClickListener(new TellClickListener(this));
		finishButton = (ImageView) findViewById(R.id.img_tell_finish);
		finishButton.setOnClickListener(new FinishClickListener(this));
		onceMoreButton = (ImageView) findViewById(R.id.img_tell_oncemore);
		onceMoreButton.setOnClickListener(new OnceMoreClickListener(this));
		tellCheckBox = (CheckBox) findViewById(R.id.check_tell);
		tellCheckBox.setOnCheckedChangeListener(new CheckedChangeListener(this));
		toListenText = (TextView) findViewById(R.id.text_tell_tolisten);
		toListenText.setOnClickListener(new ListenClickListener(this));
		stateText = (TextView) findViewById(R.id.text_tell_state);
		timer = (Chronometer) findViewById(R.id.chronometer_tell_time);
	}

	/* request to get a story */
	public void loadStory(String url) {
		AppUtils.showLoading(this);
		Map<String, String> _params = RequestBuilder.buildPostData(preferences, "TELLSTORY", null);
		JsonObjectRequest2 _review = new JsonObjectRequest2(Request.Method.POST, url, _params, new TellResponseListener(this), new TellErrorListener(this));
		RequestQueueHolder.getQueue().add(_review);
	}

	/**
	 * Auto-scroll starts only when it has not already scrolled and the checkbox is ticked. An
	 * already-scrolling view is left as is.
	 */
	public void startPlayback() {
		if (!autoScrollView.isScrolled()) {
			if (tellCheckBox.isChecked()) {
				autoScrollView.setScrolled(true);
				autoScrollView.setIsStart(true);
			} 
		}
		// Every call makes a new file id, so each run gets its own path: filePrefix + id + ".mp3".
		// filePrefix must be set before this.
		fileId = AppUtils.generateFileId();
		filePath = filePrefix + fileId + ".mp3";
		audioPlayer.play(filePath);
		// Cleared here; the back-key pause sets it to true.
		isPlayingStory = false;

		playbackTimer.start(timer);
		playState = 0;
		playButton.setImageResource(R.drawable.media_pause);
		onceMoreButton.setVisibility(View.VISIBLE);
		finishButton.setVisibility(View.VISIBLE);
		stateText.setText(R.string.record_play_state3);
	}

	/* set up back button */
	public void setupActionBar(int layoutId) {
		ActionBar _bar = getActionBar();
		// With no action bar, nothing is set up, and the back and skip buttons stay unwired.
		if (_bar != null) {
			_bar.setDisplayShowHomeEnabled(false);
			_bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			_bar.setDisplayShowCustomEnabled(true);
			LayoutInflater _inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _actionbar = _inflater.inflate(layoutId, null);
			initActionBar(_actionbar);
			ActionBar.LayoutParams _params = new ActionBar.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			_bar.setCustomView(_actionbar, _params);
		}
	}

	public void showExitDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_main_title);
		builder.setMessage(R.string.tellstory_text_notice);
		builder.setPositiveButton(R.string.tellstory_dialog_sure, new ExitConfirmListener(this));
		builder.setNegativeButton(R.string.tellstory_dialog_cancel, new ExitCancelListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	public void initActionBar(View root) {
		backButton = (ImageView) root.findViewById(R.id.image_page_back);
		backButton.setOnClickListener(new BackClickListener(this));
		skipButton = (ImageView) root.findViewById(R.id.image_skippage);
		skipButton.setVisibility(View.VISIBLE);
		skipButton.setBackgroundResource(R.drawable.tolistenimg);
		skipButton.setOnClickListener(new SkipClickListener(this));
		titleText = (TextView) root.findViewById(R.id.text_title_name);
		titleText.setText(R.string.home_menu_tospeak);
	}

	/* life cycle */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The screen stays on for the whole time this activity is shown.
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_tellstory);

		instance = this;
		setupActionBar(R.layout.actionbar_sub);
		container = (RelativeLayout) findViewById(R.id.relative_tell_container);
		errorLayout = (LinearLayout) findViewById(R.id.linear_load_error);
		reloadButton = (TextView) findViewById(R.id.text_loaderror_oncemore);
		reloadButton.setOnClickListener(new ErrorReloadClickListener(this));
		preferences = getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
		audioPlayer = new AudioPlayer(this);
		playbackTimer = new ChronometerController();
		// The response arrives asynchronously. pauseResumeHelper is created below, still before
		// onResume registers it.
		loadStory(ApiUrls.url);

		pauseResumeHelper = new NetworkMonitor(this);
		pauseResumeHelper.setCallback(new NetworkStateCallback(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recording, also a paused one, is stopped here so it does not continue after the activity
		// is gone. mediaPlayer is released and nulled so it is not reused.
		audioPlayer.stop();
		isPlayingStory = false;
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isHandled = false;

		// The T key toggles the top panel open or closed.
		if (event.getKeyCode() == KeyEvent.KEYCODE_T) {
			topPanel.setExpanded(topPanel.isExpanded() ? false : true, false);
		} else if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// While audio plays, the first back press pauses and asks via a dialog instead of
			// leaving. When nothing is playing, back closes the activity.
			if (audioPlayer.isPlaying()) {
				playState = 1;
				playButton.setImageResource(R.drawable.media_play);
				audioPlayer.pause();
				isPlayingStory = true;

				if (autoScrollView.isScrolled()) {
					autoScrollView.setScrolled(false);
					autoScrollView.setIsStart(false);
				}
				stateText.setText(R.string.record_play_state4);
				playbackTimer.pause(timer);
				/* title notice */
				showMessageDialog(R.string.dialog_pr_encodenotice2);
				pendingState = 3;
			} else {
				TellStoryActivity.this.finish();
			}
			// Back is always consumed, so the default back handling never runs.
			isHandled = true;
		} else {	
			isHandled = super.onKeyDown(keyCode, event);
		}
		return isHandled;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with register in onResume, so the monitor is active only while in the foreground.
		pauseResumeHelper.unregister();
	}

	@Override
	protected void onResume() {
		super.onResume();
		pauseResumeHelper.register();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Registered in onStart and unregistered in onStop, so each start/stop pair adds and
		// removes the receivers once. The encode receiver is local to the app, and the action
		// string must match the sender's. The phone-state receiver is a normal system
		// registration.
		broadcastManager = LocalBroadcastManager.getInstance(this);
		encodeReceiver = new EncodeCompleteReceiver2(this);
		IntentFilter _filter = new IntentFilter("com.ke.tellthebaby.EncodeComplete");
		broadcastManager.registerReceiver(encodeReceiver, _filter);

		/* phone handler */
		phoneStateReceiver = new PhoneStateReceiver2(this);
		IntentFilter _filter2 = new IntentFilter();
		_filter2.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
		registerReceiver(phoneStateReceiver, _filter2);
	}

	@Override
	protected void onStop() {
		super.onStop();
		broadcastManager.unregisterReceiver(encodeReceiver);
		unregisterReceiver(phoneStateReceiver);
	}
}
