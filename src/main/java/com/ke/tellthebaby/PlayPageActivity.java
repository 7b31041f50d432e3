/*
 * Plays one published recording. onCreate reads either a playId or a recId from the intent and
 * posts a USERPLAY request; the reply goes to PlayPageResponseListener or PlayPageErrorListener.
 * setupViews binds the player screen: it creates a SeekPlayer tied to the seek bar and time
 * labels, loads the cover and author images, and sets the store and praise icons from two static
 * states. It must run after gender, displayName, headUrl and coverUrl are set. Dialogs and taps
 * are delegated to small listener classes that take this activity, and the player is stopped or
 * released on back and released in onDestroy.
 */
package com.ke.tellthebaby;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.bean.PCRecordBean;
import com.ke.tellthebaby.common.SeekPlayer;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.util.AppUtils;

import java.util.Map;

public class PlayPageActivity extends Activity {

	String gender;
	String storyName, authorName, headUrl, displayName, audioUrl, coverUrl;
	/**
	 * Static, so the value outlives this instance and is shared by every PlayPageActivity; 0 shows
	 * the stored star, and any other value, including the default 2, shows the plain star.
	 */
	static int storeState = 2;
	/**
	 * Follows the same rule as storeState: 0 shows the praised icon, and anything else shows the
	 * unpraised one.
	 */
	static int praiseState = 2;
	LinearLayout errorLayout;
	LinearLayout containerLayout;
	private TextView reloadButton;

	SharedPreferences preferences;
	SeekPlayer player;

	ImageView praiseButton, playButton, storeButton;
	private CustomRoundImageView headImage, coverImage;
	private TextView nameText;
	private SeekBar progressBar;
	private ImageView shareButton, speakButton;
	private TextView nowTime, totalTime;
	private TextView titleText;
	private ImageView backButton;

	int playId, recId;
	PCRecordBean record;// 服务器返回的录音信息
	int playMode = 11;
	int lastPosition;
	
	/**
	 * Lets other classes set the state from outside an instance; setupViews reads it when choosing
	 * the initial store icon.
	 */
	public static void setStoreState(int state){
		storeState = state;
	}
	
	public static void setPraiseState(int state){
		praiseState = state;
	}
	
	public void setupViews() {

		progressBar = (SeekBar) findViewById(R.id.seekbar_playpage);
		progressBar.setOnSeekBarChangeListener(new PlayPageSeekListener(this));
		speakButton = (ImageView) findViewById(R.id.img_playpage_tospeak);
		coverImage = (CustomRoundImageView) findViewById(R.id.img_playpage_coverimg);
		ApiUrls.loadImage(coverUrl, coverImage, PlayPageActivity.this);
		headImage = (CustomRoundImageView) findViewById(R.id.img_playpage_head);
		ApiUrls.loadHead(headUrl,headImage,PlayPageActivity.this);
		headImage.setOnClickListener(new PlayPageHeadClickListener(this));
		playButton = (ImageView) findViewById(R.id.img_playpage_play);
		playButton.setOnClickListener(new PlayPagePlayClickListener(this));
		nowTime = (TextView) findViewById(R.id.text_playpage_nowtime);
		totalTime = (TextView) findViewById(R.id.text_playpage_totaltime);
		// The SeekPlayer is created only here, so player stays null until setupViews runs;
		// onDestroy and onKeyDown check for null for that reason.
		player = new SeekPlayer(progressBar, totalTime, nowTime);
		player.getMediaPlayer().setOnCompletionListener(
				new PlayPageCompletionListener(this));
		nameText = (TextView) findViewById(R.id.text_playpage_name);
		// gender must not be null; "1" puts the male icon beside the name, and every other value
		// puts the female icon.
		if (gender.equals("1")) {
			nameText.setText(displayName);
			nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.man, 0);
		} else {
			nameText.setText(displayName);
			nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.female, 0);
		}

		shareButton = (ImageView) findViewById(R.id.img_playpage_share);
		shareButton.setOnClickListener(new PlayPageShareListener(this));
		storeButton = (ImageView) findViewById(R.id.img_playpage_store);
		if (storeState == 0) {
			storeButton.setImageResource(R.drawable.star_store);
		} else {
			storeButton.setImageResource(R.drawable.star);
		}
		
		storeButton.setOnClickListener(new PlayPageStoreListener(this));
		praiseButton = (ImageView) findViewById(R.id.img_playpage_praise);
		if (praiseState == 0) {
			praiseButton.setImageResource(R.drawable.praised);
		} else {
			praiseButton.setImageResource(R.drawable.unpraise);
		}
		praiseButton.setOnClickListener(new PlayPagePraiseListener(this));
		speakButton.setOnClickListener(new PlayPageSpeakListener(this));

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

	public void requestStoryDetail(String url) {
		AppUtils.showLoading(PlayPageActivity.this);
		String data;
		// playId wins when non-zero; onCreate sets only one of playId and recId and the other
		// stays 0, so the request uses whichever id the intent carried.
		if (playId != 0) {
			data = RequestBuilder.buildRecordRequest(playId);
		} else {
			data = RequestBuilder.buildRecordRequest(recId);
		}
		Map<String, String> params = RequestBuilder.buildPostData(preferences,
				"USERPLAY", data);
		// 1为POST请求
		JsonObjectRequest2 storyRequest = new JsonObjectRequest2(1, url, params, new PlayPageResponseListener(this),
				new PlayPageErrorListener(this));
		RequestQueueHolder.getQueue().add(storyRequest);
	}

	//对话框
	public void showUnshelveDialog(String message) {
		AlertDialog.Builder unshelveDialog = new AlertDialog.Builder(PlayPageActivity.this);
		unshelveDialog.setTitle(R.string.dialog_unshelve_title);
		unshelveDialog.setMessage(message);
		unshelveDialog.setPositiveButton(R.string.dialog_sure,
				new PlayPageUnshelveListener(this));
		unshelveDialog.create().show();
	}

	public void showNoticeDialog(int message) {
		AlertDialog.Builder noticeDialog = new AlertDialog.Builder(PlayPageActivity.this);
		noticeDialog.setTitle(R.string.noticedialog_title);
		noticeDialog.setMessage(message);
		noticeDialog.setPositiveButton(R.string.dialog_sure,
				new PlayPageNoticeListener(this));
		noticeDialog.create().show();
	}
	
	//对话框
	public void showPlayDialog(int message) {
		AlertDialog.Builder playDialog = new AlertDialog.Builder(PlayPageActivity.this);
		playDialog.setTitle(R.string.dialog_play_title);
		playDialog.setMessage(message);
		playDialog.setNegativeButton(R.string.dialog_cancel,
				new PlayPageCancelListener(this));
		playDialog.setPositiveButton(R.string.dialog_sure,
				new PlayPageConfirmListener(this));
		playDialog.create().show();
	}

	public void initActionBar(View actionBarLayout) {
		backButton = (ImageView) actionBarLayout
				.findViewById(R.id.image_page_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.returnto);
		backButton.setOnClickListener(new PlayPageBackListener(this));
		titleText = (TextView) actionBarLayout
				.findViewById(R.id.text_title_name);
		titleText.setText(storyName);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_playpage);
		preferences = getSharedPreferences("ttb_sharepreference",
				MODE_PRIVATE);
		Bundle bundle = getIntent().getExtras();
		// Only one id is read, and the presence of the playId key decides which; a missing recId
		// falls back to 0.
		if (bundle.containsKey("playId")) {
			playId = bundle.getInt("playId", 0);
		} else {
			recId = bundle.getInt("recId", 0);
		}
		storyName = bundle.getString("storyname");
		// storyName must be read before this call because initActionBar puts it in the title.
		setActionBarLayout(R.layout.actionbar_universal);

		errorLayout = (LinearLayout) findViewById(R.id.linear_load_error);
		containerLayout = (LinearLayout) findViewById(R.id.playpage_container);
		reloadButton = (TextView) findViewById(R.id.text_loaderror_oncemore);
		// The bundle is passed on so the reload listener has the intent's extras.
		reloadButton.setOnClickListener(new PlayPageReloadListener(this,bundle));
		requestStoryDetail(ApiUrls.baseUrl);
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The player is released here whether or not it is still playing.
		if (player != null) {
			player.release();
			player = null;
		} 

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		// 如果是返回键,处理播放器后关闭当前页面
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (player != null) {
				// A player that is not playing is released at once; a playing one is left for
				// stopPlayback below, and onDestroy releases it later.
				if (!player.isPlaying()) {
					player.release();
					player = null;
				}
				// Checked again because the block above may have set player to null.
				if (player != null && player.getMediaPlayer() != null) {
					player.stopPlayback();
				}
			}
			finish();
			flag = true;
		} else {
			// 如果不是返回键,调用父类的功能
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// This runs every time the page stops, not only when it finishes.
		AppUtils.stopAudio();
	}

}
