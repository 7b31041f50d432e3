/*
 * Drives a story page that either plays back an existing recording or records a new reading,
 * chosen by the pagestate extra: 0 means playback of recId, and any other value means recording
 * against storyId. onCreate builds the action bar, player and recorder, then posts a USERPLAY or
 * STORYINFO request whose reply goes to separate listener classes. initViews reads the story
 * fields (content URL, author, cover), so it has to run after they are filled. onClick runs a
 * small state machine in playState for each mode, keeping the play button icon, status text,
 * chronometer and track animation in step. onDestroy stops any unfinished recording and releases
 * the player.
 */
package com.ke.tellthebaby;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.common.AudioPlayer;
import com.ke.tellthebaby.common.AudioPlayer2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.bean.RecordViewBean;
import com.ke.tellthebaby.bean.StoryViewBean;
import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.request.BackMusicManager;
import com.ke.tellthebaby.util.AppUtils;
import com.ke.tellthebaby.util.SharePopupWindow2;
import com.ke.tellthebaby.util.TrackAnimator;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;

public class PlayRecordActivity extends Activity implements View.OnClickListener {

	LinearLayout errorLayout;
	RelativeLayout container;
	private TextView reloadButton;

	private ImageView backButton;
	private TextView titleText;
	TextView stateText;
	private TextView contentText;
	private TextView storeText, shareText;
	private ImageView onceMoreButton, finishButton;
	ImageView playButton;
	private ImageView track1Image, track2Image;
	private ImageView coverImage, writingImage, stateImage;
	Switch stateSwitch;
	private SharedPreferences preferences;
	private Chronometer timer;

	String storyName, storyContentUrl, storyAuthor, storyCoverUrl, recordTitle;
	/**
	 * Static and shared by all instances; 0 shows the store text with a star icon, and any other
	 * value shows the disstore text.
	 */
	static int storeState = 2;

	int pageState;
	String filePath;
	private String fileName;
	AudioPlayer2 player;
	AudioPlayer recorder;
	/**
	 * Playback mode uses 11 for idle, 13 for playing, 12 for paused and 16 for playing after a
	 * resume; recording mode uses 9 for ready, 0 for recording, 1 for paused and 10 for recording
	 * after a resume.
	 */
	int playState = 0;//播放/录音的状态码
	int recId;
	int storyId;
	/**
	 * Milliseconds already counted before the last pause; startTimer uses it to continue the
	 * chronometer instead of restarting at zero.
	 */
	private long elapsedTime;
	/**
	 * Set when a recording starts and used to build both the file name and the path that once-more
	 * deletes, so both refer to the same take.
	 */
	private String timeStamp;
	private int screenWidth;
	private int imageSize = 3;
	JSONObject json;

	StoryViewBean story;
	RecordViewBean record;

	public void readScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Width in pixels, passed to TrackAnimator.start for the track animation.
		screenWidth = dm.widthPixels;
	}

	public void setActionBarLayout(int layoutId) {
		ActionBar actionBar = getActionBar();
		if (null != actionBar) {

			actionBar.setDisplayShowHomeEnabled(false);// 去掉logo的显示
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);// 只显示自定义视图
			actionBar.setDisplayShowCustomEnabled(true);// 设置actionBar是否显示自定义视图
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View actionBarLayout = inflater.inflate(layoutId, null);// 获取自定义的view
			// 更改自定义视图的样式
			initActionBar(actionBarLayout);// 调用该方法初始化自定义视图的组件
			actionBar.setCustomView(actionBarLayout,
					new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
							ActionBar.LayoutParams.MATCH_PARENT));
		}
	}

	public void showRecordDialog(int message, final int id) {

		AlertDialog.Builder shareDialog = new AlertDialog.Builder(
				PlayRecordActivity.this);
		shareDialog.setTitle(R.string.dialog_record_title);
		shareDialog.setMessage(message);
		shareDialog.setNegativeButton(R.string.dialog_cancel,
				new PlayRecordCancelListener(this));
		shareDialog.setPositiveButton(R.string.dialog_sure,
				new PlayRecordConfirmListener(this, id));
		shareDialog.create().show();
	}

	public void requestStoryDetail(String url) {
		AppUtils.showLoading(PlayRecordActivity.this);
		String data;
		String request;
		// pageState 0 asks for the recording by recId; every other value asks for the story by
		// storyId.
		if (pageState == 0) {
			data = RequestBuilder.buildRecordRequest(recId);
			request = "USERPLAY";
		} else {
			data = RequestBuilder.buildSessionRequest(storyId);
			request = "STORYINFO";
		}
		Map<String, String> params = RequestBuilder.buildPostData(preferences,
				request, data);
		// 1为POST请求
		JsonObjectRequest2 storyRequest = new JsonObjectRequest2(1, url, params, new PlayRecordResponseListener(this),
				new PlayRecordErrorListener(this));
		RequestQueueHolder.getQueue().add(storyRequest);
	}

	public void initViews() {

		stateText = (TextView) findViewById(R.id.text_play_state);
		timer = (Chronometer) findViewById(R.id.chronometer_play_time);
		contentText = (TextView) findViewById(R.id.text_play_storycontent);
		AppUtils.showStoryContent(this, contentText,storyName, storyContentUrl, storyAuthor);
		contentText.scrollTo(0, 0);
		finishButton = (ImageView) findViewById(R.id.img_play_finish);
		onceMoreButton = (ImageView) findViewById(R.id.img_play_oncemore);
		playButton = (ImageView) findViewById(R.id.img_play_play);
		track1Image = (ImageView) findViewById(R.id.img_play_track1);
		track2Image = (ImageView) findViewById(R.id.img_play_track2);

		coverImage = (ImageView) findViewById(R.id.img_play_storyimg);
		writingImage = (ImageView) findViewById(R.id.img_play_writing);
		stateImage = (ImageView) findViewById(R.id.img_play_state);
		stateSwitch = (Switch) findViewById(R.id.switch_play_state);
		storeText = (TextView) findViewById(R.id.text_play_store);
		if (storeState == 0) {
			storeText.setText(R.string.store);
			storeText.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.star_store, 0, 0, 0);
		} else {
			storeText.setText(R.string.disstore);
		}

		shareText = (TextView) findViewById(R.id.text_play_share);
		// Only pageState 1 gets the recording layout; any other value gets the playback layout and
		// hooks the completion listener to the player created in onCreate.
		if (pageState == 1) {
			showRecordedState();
		} else {
			showPlayingState();
			player.getMediaPlayer().setOnCompletionListener(
					new PlayRecordCompletionListener(this));
		}
		finishButton.setOnClickListener(this);
		onceMoreButton.setOnClickListener(this);
		playButton.setOnClickListener(this);
		storeText.setOnClickListener(this);
		shareText.setOnClickListener(this);
		stateImage.setOnClickListener(this);

		ApiUrls.loadImage(storyCoverUrl,coverImage,imageSize);
		stateSwitch
				.setOnCheckedChangeListener(new PlayRecordCheckedListener(this));
	}

	public void showNoticeDialog(int message) {
		AlertDialog.Builder noticeDialog = new AlertDialog.Builder(PlayRecordActivity.this);
		noticeDialog.setTitle(R.string.noticedialog_title);
		noticeDialog.setMessage(message);
		noticeDialog.setNegativeButton(R.string.dialog_cancel,
				new PlayRecordNoticeCancelListener(this));
		noticeDialog.setPositiveButton(R.string.dialog_sure,
				new PlayRecordNoticeListener(this));
		noticeDialog.create().show();
	}

	public void showRecordedState() {
		stateText.setText(R.string.record_play_state2);
		stateSwitch.setChecked(false);
		track1Image.setVisibility(View.VISIBLE);
		track2Image.setVisibility(View.VISIBLE);
		storeText.setVisibility(View.GONE);
		shareText.setVisibility(View.GONE);
		writingImage.setImageResource(R.drawable.playwriting);
		playButton.setImageResource(R.drawable.media_record);
		// Puts the recording state machine at its start, so the next play tap begins a new take.
		playState = 9;
	}

	public void showPlayingState() {
		stateText.setText(R.string.record_play_state1);
		stateSwitch.setChecked(true);
		track1Image.setVisibility(View.GONE);
		track2Image.setVisibility(View.GONE);
		writingImage.setImageResource(R.drawable.playwriting1);
		storeText.setVisibility(View.VISIBLE);
		shareText.setVisibility(View.VISIBLE);
		finishButton.setVisibility(View.GONE);
		onceMoreButton.setVisibility(View.GONE);
		playButton.setImageResource(R.drawable.media_play);
		// Puts the playback state machine at idle, so the next play tap starts playback.
		playState = 11;
	}

	public void startTimer() {
		// Moving the base back by elapsedTime lets the display continue: after 5000 ms counted and
		// a pause, resuming at realtime T gives a base of T-5000, so the clock shows 0:05 and
		// counts on.
		timer.setBase(SystemClock.elapsedRealtime() - elapsedTime);
		timer.start();

	}

	public void resetTimer() {
		timer.stop();
		// Zeroing elapsedTime means the next startTimer begins from 0:00.
		elapsedTime = 0;
		timer.setBase(SystemClock.elapsedRealtime());
	}

	public void pauseTimer() {
		timer.stop();
		// Stores the time shown so far, measured from the base, for the next startTimer.
		elapsedTime = SystemClock.elapsedRealtime() - timer.getBase();

	}

	public void initActionBar(View actionBarLayout) {
		backButton = (ImageView) actionBarLayout
				.findViewById(R.id.image_page_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.returnto);
		backButton.setOnClickListener(new PlayRecordBackListener(this));
		titleText = (TextView) actionBarLayout
				.findViewById(R.id.text_title_name);
		titleText.setText(storyName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_play_record);
		preferences = getSharedPreferences("ttb_sharepreference",
				MODE_PRIVATE);
		readScreenWidth();
		Bundle bundle = getIntent().getExtras();
		// getInt returns 0 when the key is missing, which selects playback mode.
		pageState = bundle.getInt("pagestate");
		storyName = bundle.getString("storyname");
		setActionBarLayout(R.layout.actionbar_universal);

		errorLayout = (LinearLayout) findViewById(R.id.linear_load_error);
		container = (RelativeLayout) findViewById(R.id.relative_playrecord_container);
		reloadButton = (TextView) findViewById(R.id.text_loaderror_oncemore);
		reloadButton.setOnClickListener(new PlayRecordReloadListener(this,bundle));

		// Both are created before the request is sent, because onDestroy calls player.release
		// without a null check and initViews uses player in playback mode.
		player = new AudioPlayer2();
		recorder = new AudioPlayer(this);
		if (pageState == 0) {
			recId = bundle.getInt("recId", 0);
			requestStoryDetail(ApiUrls.baseUrl);
		} else {
			storyId = bundle.getInt("storyId", 0);
			requestStoryDetail(ApiUrls.baseUrl);

		}
	}

	@Override
	protected void onDestroy() {
		// A recording still in progress or paused is stopped, and the player is released.
		if (pageState != 0 && (playState == 0 || playState == 1 || playState == 10)) {
			recorder.stop();
			TrackAnimator.stop();
		}
		player.release();
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_play_state:
			Intent toPlayPage = new Intent(this, PlayPageActivity.class);
			startActivity(toPlayPage);
			break;
		case R.id.text_play_share:
			// Sharing requires the isLogin flag in preferences; without it, only a notice is
			// shown.
			if (preferences.getBoolean("isLogin", false)) {
				AppUtils.share(this, recId, preferences, storyName);
			} else {
				Toast.makeText(PlayRecordActivity.this, R.string.notice_login, Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.img_play_finish:
			// Ends the take: the recorder is stopped first, the timer is reset and the state goes
			// back to 9, then the entry goes to BackMusicManager.recordDailyEntry with the path
			// built from the current fileName and timeStamp.
			recorder.stop();
			stateText.setText(R.string.record_play_state5);
			resetTimer();
			playButton.setImageResource(R.drawable.media_record);
			playState = 9;
			TrackAnimator.stop();
			BackMusicManager.recordDailyEntry(storyName, 0, recordTitle, StoragePaths.appDir
					+ fileName, 2, preferences, timeStamp, this,
					storyId);
			onceMoreButton.setVisibility(View.GONE);
			finishButton.setVisibility(View.GONE);
			// The save popup is placed at the bottom centre, anchored to the now hidden finish
			// button, and its dismiss listener takes over afterwards.
			SharePopupWindow2 savePopup = new SharePopupWindow2(this, storyName, timeStamp, storyId, storyCoverUrl);
			savePopup.showAtLocation(finishButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			savePopup.setOnDismissListener(new PlayRecordDismissListener(this));
			break;
		case R.id.img_play_play:
			if (pageState == 0) {
				if (playState == 11) {
					// recId 0 means no recording id came with the intent, so a notice is shown
					// instead of playing.
					if (recId == 0) {
						showNoticeDialog(R.string.noticedialog_message);
					} else {
						player.play(filePath);
						startTimer();
						playState = 13;
						playButton.setImageResource(R.drawable.media_pause);
					}

				} else if (playState == 13) {
					// States 13 and 16 are handled the same way here; 16 only marks that playback
					// was resumed after a pause.
					player.pause();
					pauseTimer();
					playState = 12;
					playButton.setImageResource(R.drawable.media_play);
				} else if (playState == 12) {
					player.resume();
					startTimer();
					playState = 16;
					playButton.setImageResource(R.drawable.media_pause);
				} else if (playState == 16) {
					player.pause();
					pauseTimer();
					playState = 12;
					playButton.setImageResource(R.drawable.media_play);
				}
			} else {
				if (playState == 9) {
					// Each take gets a new timestamp, so its file name storyName+timeStamp+".mp3"
					// differs from earlier takes, and finish and once-more both refer to it.
					timeStamp = AppUtils.currentTimeStamp();
					fileName = storyName+timeStamp + ".mp3";
					recorder.startRecording(fileName);
					startTimer();
					TrackAnimator.start(track1Image, track2Image, screenWidth);
					playState = 0;
					playButton.setImageResource(R.drawable.media_pause);
					// Finish and once-more become visible only once a take is running.
					onceMoreButton.setVisibility(View.VISIBLE);
					finishButton.setVisibility(View.VISIBLE);
					stateText.setText(R.string.record_play_state3);
				} else if (playState == 0) {
					// States 0 and 10 both pause into 1; 10 only marks a recording that has been
					// resumed at least once.
					playState = 1;
					playButton.setImageResource(R.drawable.media_play);
					TrackAnimator.stop();
					recorder.pause();
					pauseTimer();
					stateText.setText(R.string.record_play_state4);
				} else if (playState == 1) {
					playState = 10;
					recorder.resume();
					stateText.setText(R.string.record_play_state3);
					startTimer();
					playButton.setImageResource(R.drawable.media_pause);
					TrackAnimator.start(track1Image, track2Image, screenWidth);
				} else if (playState == 10) {
					playState = 1;
					playButton.setImageResource(R.drawable.media_play);
					recorder.pause();
					stateText.setText(R.string.record_play_state4);
					pauseTimer();
					TrackAnimator.stop();
				}
			}
			break;
		case R.id.img_play_oncemore:
			// Discards the current take: everything returns to state 9, and the file written for
			// the take is deleted below.
			recorder.stop();
			resetTimer();
			playButton.setImageResource(R.drawable.media_record);
			playState = 9;
			TrackAnimator.stop();
			onceMoreButton.setVisibility(View.GONE);
			finishButton.setVisibility(View.GONE);
			stateText.setText(R.string.record_play_state2);

			// This path equals StoragePaths.appDir + fileName, since fileName was built from the
			// same storyName and timeStamp.
			String fPath = StoragePaths.appDir
					+ storyName+timeStamp+".mp3";
			File file = new File(fPath);
			// The exists check skips the delete when no file was written for the take.
			if (file.exists()) {
				file.delete();
			}
			break;

		default:
			break;
		}

	}

}
