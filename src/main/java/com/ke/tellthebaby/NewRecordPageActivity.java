/*
 * Screen for recording a story. The story's session data is requested with the story id, and a
 * successful response is parsed into the story view, record list and recommended-activity JSON
 * that build a two-page pager of info and subtitle content. Recording uses one of three recorder
 * types, chosen from headsetPlugged and backMusicPath; start, pause, resume, stop and destroy all
 * repeat that same choice, so both values must stay unchanged while a recording exists. Headset,
 * screen and phone receivers and the many listener classes call back into the package-visible
 * fields and methods. A private preferences file holds the "myTag" headset flag, a "progress"
 * value reset to 50, and the first-run flag.
 */
package com.ke.tellthebaby;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.ke.tellthebaby.adapter.RecordPagerAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.StoryViewBean;
import com.ke.tellthebaby.customview.GuideDialog;
import com.ke.tellthebaby.customview.WaveformView;
import com.ke.tellthebaby.fragment.RecordContFragment;
import com.ke.tellthebaby.fragment.RecordInfoFragment;
import com.ke.tellthebaby.model.BackMusicModel;
import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.recordutil.DuetRecorder;
import com.ke.tellthebaby.recordutil.PlaybackRecorder;
import com.ke.tellthebaby.recordutil.RecordPaths;
import com.ke.tellthebaby.recordutil.VoiceRecorder;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.AudioPlayer;
import com.ke.tellthebaby.request.BackMusicManager;
import com.ke.tellthebaby.request.ChronometerController;
import com.ke.tellthebaby.request.PositionListener;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.MusicListPopup;
import com.ke.tellthebaby.util.MusicSelectListener;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.RecordStatePopup;
import com.ke.tellthebaby.util.SystemDialogWatcher;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NewRecordPageActivity extends NewBaseFragmentActivity implements PositionListener,
		MusicSelectListener {

	/**
	 * Shared story status: 0 shows the pressed store icon in initTitleViews. It is set from the
	 * server response and from onPositionChanged.
	 */
	static int csStatus = 2;
	/**
	 * Only one of the three recorders is used per recording, picked in startRecording.
	 */
	DuetRecorder headsetRecorder;
	VoiceRecorder plainRecorder;
	PlaybackRecorder speakerRecorder;
	/**
	 * True while a recording is running or paused by the user; the back key, destroy and the
	 * headset receiver act on the recorder only when it is set.
	 */
	boolean recording;
	/**
	 * Set by onRecordInterrupted and cleared on a normal stop.
	 */
	boolean interrupted;
	/**
	 * Cached result of checkHeadsetPlugged. It decides which recorder every later call uses.
	 */
	boolean headsetPlugged;
	private AudioManager audioManager;

	/**
	 * Editor of the static preferences, created in onCreate; checkHeadsetPlugged and stopRecording
	 * write through it, so they need onCreate to have run.
	 */
	SharedPreferences.Editor editor;
	/**
	 * Static so that HeadsetPlugReceiver can read the stored headset flag.
	 */
	static SharedPreferences preferences;
	private HeadsetPlugReceiver headsetReceiver;
	private PhoneStateReceiver phoneStateReceiver;
	/**
	 * Callback used by updateScreenState to stop or pause recording by screen state.
	 */
	RecordControl screenPowerHandler;
	private ScreenStateReceiver screenReceiver;
	private RelativeLayout containerLayout;
	/**
	 * Registered in onResume and unregistered in onPause; its listener receives recording events.
	 */
	private SystemDialogWatcher headsetMonitor;

	private Bundle intentExtras;

	private JSONObject responseJson;
	private String storyViewJson;
	private String recordListJson;
	private String recomActivityJson;

	private TextView titleText, authorText;
	private ImageView returnButton;
	ImageView storeButton, playButton;
	/**
	 * 声音调节按钮
	 */
	ImageView adjustVoiceButton;
	ImageView backMusicButton;
	Chronometer recordChronometer;
	private NetworkImageView storyImageView;
	private MediaPlayer mediaPlayer;
	RecordStatePopup backMusicPopup;
	private RecordPagerAdapter pagerAdapter;
	ViewPager pager;
	RecordContFragment contFragment;
	ChronometerController recordTimer;
	ProgressDialog progressDialog;

	/**
	 * 1 when the stop dialog comes from the back key, 3 when it comes from an interruption.
	 */
	int stopReason;
	StoryViewBean storyView;

	/**
	 * Timestamp part of the output file name, set each time a recording starts.
	 */
	String fileStamp;

	private String authorName = "";
	String storyName;
	/**
	 * 故事id
	 */
	int storyId;

	/**
	 * 录制状态：9-未在录制，0-录制中
	 */
	int recordState = 9;
	/**
	 * 录制结束的音频文件
	 */
	String outputPath;
	/**
	 * 背景音乐的文件路径
	 */
	String backMusicPath = null;

	/**
	 * Static handle to the live activity, set in onCreate and cleared in onDestroy.
	 */
	public static NewRecordPageActivity instance = null;

	/**
	 * Passed to each new RecordStatePopup.
	 */
	int popupIndex = 1;

	/**
	 * 本地存储的文件名,存放调节过的声音大小
	 */
	private static final String file = "ttb_sharepreference";

	/**
	 * 存放背景音乐列表信息
	 */
	List<BackMusicModel> backMusicList = new ArrayList<BackMusicModel>();

	/**
	 * Read from the "isFirstIn" preference; true means the guide dialog is shown once.
	 */
	private boolean firstIn = false;

	/**
	 * Index into backMusicList; 1 goes with no background music.
	 */
	int selectedMusicIndex = 1;
	/**
	 * 音频控制类
	 */
	AudioPlayer audioPlayer = null;

	/**
	 * 被选中的背景音乐的id，默认值为-1（未选择）
	 */
	private long selectedMusicId = -1;

	/**
	 * Passed to each recorder so it can report back to this activity.
	 */
	@SuppressLint("HandlerLeak")
	private Handler handler = new RecordPageHandler(this);
	/**
	 * 当前选中的背景音乐
	 */
	BackMusicModel selectedMusic;

	/**
	 * 更新屏幕状态--录制相关
	 */
	private void updateScreenState() {
		// Called once from onCreate: screen on calls stopRecording on the callback, screen off
		// calls pauseRecording.
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		if (pm.isScreenOn()) {
			if (screenPowerHandler != null)
				screenPowerHandler.stopRecording();
		} else {
			if (screenPowerHandler != null)
				screenPowerHandler.pauseRecording();
		}
	}

	/**
	 * 注册锁屏动态接收
	 */
	private void registerScreenReceiver() {
		if (this != null) {
			// Screen on, screen off and unlock broadcasts go to screenReceiver;
			// unregisterScreenReceiver in onDestroy pairs with this.
			IntentFilter filter = new IntentFilter();
			filter.addAction(Intent.ACTION_SCREEN_ON);
			filter.addAction(Intent.ACTION_SCREEN_OFF);
			filter.addAction(Intent.ACTION_USER_PRESENT);
			this.registerReceiver(screenReceiver, filter);
		}
	}

	/**
	 * 取消注册锁屏动态接收--录制相关
	 */
	private void unregisterScreenReceiver() {
		if (this != null) {
			this.unregisterReceiver(screenReceiver);
		}
	}

	/**
	 * 注册接收者，监听插拔状态
	 */
	private void registerHeadsetReceiver() {
		// A new receiver instance is made per registration and unregistered in onDestroy.
		headsetReceiver = new HeadsetPlugReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_HEADSET_PLUG);
		registerReceiver(headsetReceiver, filter);

	}

	@Override
	protected void bindHeaderViews(View view) {
	}

	@Override
	protected void initData() {
		// Uses intentExtras, which only getLayoutId sets, so getLayoutId must run before this.
		storyId = intentExtras.getInt("storyId", 0);
	}

	@Override
	protected void getLayoutId() {
		// Caches the launching extras; a launch without extras leaves intentExtras null.
		intentExtras = getIntent().getExtras();
		storyId = intentExtras.getInt("storyId", 0);
	}

	@Override
	protected void findViews() {
		containerLayout = (RelativeLayout) findViewById(R.id.relative_record_container);
		recordChronometer = (Chronometer) findViewById(R.id.chronometer_record_time);
	}

	@Override
	public void onPositionChanged(int position2) {
		// Keeps the latest status value in the shared csStatus.
		csStatus = position2;

	}

	@Override
	protected int getLayoutResId() {
		// Sets keep-screen-on as a side effect of supplying the layout, so the screen stays on
		// during recording.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		return R.layout.activity_new_record;
	}

	@Override
	protected String getTabName() {
		return "NEWSTORYINFO";
	}

	@Override
	protected int getHeaderLayoutId() {
		return R.layout.actionbar_newrecord;
	}

	@Override
	protected String getRequestParam() {
		// The session request for the story id loaded from the extras.
		return RequestBuilder.buildSessionRequest(storyId);
	}

	@Override
	protected void handleResponse(Gson gson, BaseBean responseBean, LinearLayout contentLayout2) {
		// Error code "0" is success, "3" shows the unshelve dialog, and any other code shows
		// contentLayout2.
		if (responseBean.getErrCode().equals("0")) {
			try {
				responseJson = new JSONObject(responseBean.getMsg());
				storyViewJson = responseJson.getString("storyView");
				storyView = gson.fromJson(responseJson.getString("storyView"),
						StoryViewBean.class);
				recordListJson = responseJson.getString("recordList");
				recomActivityJson = responseJson.getString("recomActivity");
				// csStatus, storyName and authorName must be set here, before initRecordViews
				// reads them for the title bar.
				csStatus = storyView.getCsStatus();
				storyName = storyView.getsName();
				authorName = storyView.getsWriter();
			} catch (Exception e) {
				// A parse failure shows contentLayout2 and skips initRecordViews below.
				if (UiUtils.isWaitShowing())
					UiUtils.dismissWaitDialog();
				contentLayout2.setVisibility(View.VISIBLE);
				return;
			}
			// The record container is shown and the views are built only after every field parsed.
			containerLayout.setVisibility(View.VISIBLE);
			initRecordViews();
		} else if (responseBean.getErrCode().equals("3")) {
			showUnshelveDialog(responseBean.getErrMsg());
		} else {
			contentLayout2.setVisibility(View.VISIBLE);
		}
	}

	public void initRecordViews() {
	// Created here and reused by stopRecording for its encoding notice.
	progressDialog = new ProgressDialog(this);
		initTitleViews();
		backMusicButton = (ImageView) findViewById(R.id.img_record_backmusic);
		adjustVoiceButton = (ImageView) findViewById(R.id.img_record_ajustvoice);
		// The adjust-voice button stays disabled until a recording with background music starts.
		adjustVoiceButton.setEnabled(false);
		playButton = (ImageView) findViewById(R.id.img_record_play);
		storyImageView = (NetworkImageView) findViewById(R.id.img_record_storyimg);

		adjustVoiceButton.setOnClickListener(new MusicPopupClickListener(this));
		backMusicButton.setOnClickListener(new BackMusicSelectClickListener(
				this));
		playButton.setOnClickListener(new SwitchToSecondTabClickListener(this));

		ApiRequests.loadNetworkImageAnimated(storyView.getsStoryImgs(),
				storyImageView, this);
		pager = (ViewPager) findViewById(R.id.pager_record_display);
		// Page 0 shows the story info and lists, and page 1 shows the subtitles and tag.
		pagerAdapter = new RecordPagerAdapter(
				getSupportFragmentManager());
		pagerAdapter.addFragment(RecordInfoFragment.newInstance(storyViewJson,
				recordListJson, recomActivityJson));
		pagerAdapter.addFragment(RecordContFragment.newInstance(
				storyView.getsStorySubtitles(), storyView.getTag()));
		pager.setAdapter(pagerAdapter);
		// An offscreen limit of 2 keeps both pages alive, so the content fragment stays usable on
		// either page.
		pager.setOffscreenPageLimit(2);
		pager.setPageMargin(24);
		// The cast needs item 1 to be the content fragment added second.
		contFragment = (RecordContFragment) pagerAdapter.getItem(1);
	}

	public void onRecordButtonClick() {
		// Set before the state check, so it is true even when only the countdown dialog opens.
		recording = true;
		// recordState 9 means idle, so the subtitles go to the top and the countdown dialog opens.
		// State 0 means recording, so this press pauses.
		if (recordState == 9) {
			// start recording
			contFragment.scrollToTop();
			UiUtils.showCountdownDialog(this, 0, mediaPlayer);
		} else if (recordState == 0) {
			// pause recording
			recordTimer.pause(recordChronometer);
			// headsetPlugged is realigned with whichever recorder exists. Example: with only
			// plainRecorder created, both checks are null, headsetPlugged ends true, backMusicPath
			// is null, and plainRecorder is paused.
			if (headsetRecorder == null) {
				headsetPlugged = false;
			}
			if (speakerRecorder == null) {
				headsetPlugged = true;
			}
			if (headsetPlugged) {
				if (backMusicPath != null) {
					recording = true;
					headsetRecorder.pause();
				} else {
					recording = true;
					plainRecorder.pause();
				}
			} else {
				recording = true;
				if (backMusicPath == null)
					plainRecorder.pause();
				else
					speakerRecorder.pause();
			}
			contFragment.toggleScroll();
			// The state popup is created once and then shown again on later pauses.
			if (backMusicPopup == null) {
				backMusicPopup = new RecordStatePopup(this, popupIndex);
				backMusicPopup.showAtLocation(playButton, Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL, 0, 0);
			} else {
				backMusicPopup.showAtLocation(playButton, Gravity.BOTTOM
						| Gravity.CENTER_HORIZONTAL, 0, 0);
			}
		}
	}

	/**
	 * 退出录制确认对话框
	 */
	public void showStopRecordDialog(final int message) {
		// Not cancelable, so the user must choose between saving and discarding; both listeners
		// get the dialog to close it.
		final Dialog dialog = new Dialog(this, R.style.transparencyDialog);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View dialogView = mInflater.inflate(R.layout.dialog_notice_stoprec,
				null);
		TextView controlBtn = (TextView) dialogView
				.findViewById(R.id.text_dialog_stoprec);
		final TextView cancelBtn = (TextView) dialogView
				.findViewById(R.id.text_dialog_cancel);
		controlBtn.setOnClickListener(new SaveRecordDialogClickListener(this,
				dialog));
		cancelBtn.setOnClickListener(new DiscardRecordDialogClickListener(this,
				dialog));
		dialog.setContentView(dialogView);
		dialog.setCancelable(false);

		// The width is set on the window attributes before show, at 300 dp.
		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = UiUtils.dpToPx(this, 300);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
	}

	/**
	 * 提示退出录制
	 */
	public void showExitConfirm() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_main_title);
		builder.setMessage(R.string.tellstory_text_notice);
		builder.setCancelable(false);

		// The positive button goes to LoginRedirectClick, and the negative one does nothing but
		// close.
		builder.setPositiveButton(R.string.tellstory_dialog_sure,
				new LoginRedirectClick(this));
		builder.setNegativeButton(R.string.tellstory_dialog_cancel,
				new DialogNoopClick(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * 录制时间过短通知
	 */
	public void showTimeLimitDialog() {
		final Dialog dialog = new Dialog(this, R.style.transparencyDialog);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View dialogView = mInflater.inflate(R.layout.dialog_notice_time, null);
		TextView controlBtn = (TextView) dialogView
				.findViewById(R.id.text_dialog_continue);
		final TextView cancelBtn = (TextView) dialogView
				.findViewById(R.id.text_dialog_cancel);
		// Both buttons get the dialog so they can dismiss it before acting.
		controlBtn.setOnClickListener(new RecordPauseClick(this, dialog));
		cancelBtn.setOnClickListener(new RecordResumeClick(this, dialog));
		dialog.setContentView(dialogView);
		dialog.setCancelable(false);

		WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
		params.width = UiUtils.dpToPx(this, 300);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		dialog.show();
	}

	/**
	 * 未插耳机提示对话框
	 */
	public void showNoHeadsetDialog(final int message) {
		final Dialog ordinaryDialog = new Dialog(this,
				R.style.transparencyDialog);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View dialogView = mInflater.inflate(R.layout.dialog_notice_noheadset,
				null);
		final TextView controlBtn = (TextView) dialogView
				.findViewById(R.id.text_dialog_sure);
		final TextView cancelBtn = (TextView) dialogView
				.findViewById(R.id.text_dialog_cancel);
		// The confirm button restarts recording and cancel stops it, each closing this dialog.
		controlBtn.setOnClickListener(new RecordRestartClick(this,
				ordinaryDialog));
		cancelBtn.setOnClickListener(new RecordStopClick(this, ordinaryDialog));
		ordinaryDialog.setContentView(dialogView);
		ordinaryDialog.setCancelable(false);

		WindowManager.LayoutParams params = ordinaryDialog.getWindow().getAttributes();
		params.width = UiUtils.dpToPx(this, 300);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		ordinaryDialog.show();
	}

	/**
	 * 点击音乐按钮弹出调音对话框
	 */
	public void showBackMusicPopup() {
		// The popup shows the music list with the current selection highlighted and calls back to
		// onMusicSelected and onNoMusicSelected.
		MusicListPopup popup = new MusicListPopup(this, this, backMusicList,
				selectedMusicIndex);
		int[] location = new int[2];
		backMusicButton.getLocationOnScreen(location);
		backMusicButton.setImageResource(R.drawable.backmusic_press);
		// Measuring with unspecified sizes gives the height before showing, so the popup's bottom
		// sits on the button's top. Example: button at y 1500 and height 400 put the popup at y
		// 1100.
		popup.getContentView().measure(0, 0);
		int contentViewHeight = popup.getContentView().getMeasuredHeight();
		popup.showAtLocation(backMusicButton, Gravity.NO_GRAVITY, location[0],
				location[1] - contentViewHeight);
		// Resets the pressed music icon when the popup closes.
		popup.setOnDismissListener(new RecordDismissListener(this));
	}

	@Override
	public void onMusicSelected(int position, WaveformView waveformView) {
		// onPause drops the player, so it is created again on the next selection.
		if (audioPlayer == null) {
			audioPlayer = new AudioPlayer();
		}
		// Index 1 goes with no background music elsewhere: it is the default index and the
		// fallback in onActivityResult. Picking it stops a playing preview and clears
		// backMusicPath.
		if (position == 1) {
			if (audioPlayer.isPlaying()) {
				audioPlayer.stop();
			} 
			backMusicPath = null;
			selectedMusicIndex = position;
		} else {
			// Tapping a new item selects it, starts its preview and sets backMusicPath from its
			// raw id. Tapping the same item again toggles the preview.
			if (selectedMusicIndex != position) {
				selectedMusicIndex = position;
				selectedMusic = backMusicList.get(selectedMusicIndex);
				playSelectedMusic(waveformView);
				BackMusicModel model = backMusicList.get(selectedMusicIndex);
				// A raw id of -1 is a local file, 0 means no music, and anything else is a bundled
				// resource copied to a file.
				if (model.getRawId() == -1) {
					backMusicPath = model.getPath();
				} else if (model.getRawId() == 0) {
					backMusicPath = null;
				} else {
					// 将内置音乐拷贝保存到本地
					try {
						// The resource always goes to backmusic.mp3 in the record directory,
						// replacing any earlier copy. If the copy throws, backMusicPath keeps its
						// previous value.
						String filePath=RecordPaths.baseDir;
						File file=new File(filePath+"backmusic.mp3");
						if(!file.exists()){
							file.createNewFile();
						}
						UiUtils.copyRawResource(this, model.getRawId(), file);
						backMusicPath=filePath+"backmusic.mp3";
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else if (audioPlayer.isPlaying()) {
				audioPlayer.stop();
			} else {
				playSelectedMusic(waveformView);
			}
		}
	}

	public void playSelectedMusic(WaveformView waveformView) {
		// Loads the preview from the path of the selected list entry.
		audioPlayer.load(backMusicList.get(selectedMusicIndex).getPath());

	}

	public void showUnshelveDialog(String msgString) {
		// The only button closes the dialog through ExitDialogClickListener, and the dialog cannot
		// be cancelled otherwise.
		final Dialog unshelveDialog = new Dialog(this, R.style.transparencyDialog);
		LayoutInflater mInflater = LayoutInflater.from(this);
		View dialogView = mInflater.inflate(R.layout.dialog_notice_unshelve, null);
		TextView retryBtn = (TextView) dialogView.findViewById(R.id.text_dialog_sure);
		retryBtn.setOnClickListener(new ExitDialogClickListener(this, unshelveDialog));

		unshelveDialog.setContentView(dialogView);
		unshelveDialog.setCancelable(false);
		WindowManager.LayoutParams params = unshelveDialog.getWindow().getAttributes();
		params.width = UiUtils.dpToPx(this, 300);
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		unshelveDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 carries a choice from the local music list. The request code is not
		// checked.
		if (resultCode == 1) {
			Bundle music = data.getExtras();
			long musicId;
			if (music.containsKey("selectId")) {
				musicId = music.getLong("selectId", -1);
				// selectedMusicId is kept across results, so a later result without selectId still
				// matches the earlier id.
				selectedMusicId = musicId;
			}
			backMusicList.clear();
			// The list is rebuilt from preferences, so stored indexes are found again by music id.
			backMusicList = BackMusicManager.loadMusicList(this, prefs);
			if (selectedMusicId != -1) {
				for (int i = 0; i < backMusicList.size(); i++) {
					if (backMusicList.get(i).getMusicId() == selectedMusicId) {
						selectedMusicIndex = i;
						selectedMusic = backMusicList.get(i);
						backMusicPath = backMusicList.get(i).getPath();
						break;
					}
				}
			} else {
				// Matches the previous selection from index 1. Each mismatch resets to index 1
				// with no music until a match breaks the loop. Example: a match at index 3 resets
				// on 1 and 2, then ends at 3 with its path.
				for (int i = 1; i < backMusicList.size(); i++) {
					if (backMusicList.get(i).getMusicId() == selectedMusic
							.getMusicId()) {
						selectedMusicIndex = i;
						backMusicPath = backMusicList.get(i).getPath();
						break;
					} else {
						selectedMusicIndex = 1;
						backMusicPath = null;
					}
				}
			}
			// The music popup reopens with the new selection.
			showBackMusicPopup();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Stops PlayerService when NetworkHelper.playingOrder is non-empty.
		if (!"".equals(NetworkHelper.playingOrder)) {
			Intent intent = new Intent(this, PlayerService.class);
			this.stopService(intent);
		}
		instance = this;
		ApiRequests.setStoryCallback(this);
		audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
		recordTimer = new ChronometerController();
		// preferences must be loaded before the editor is created and before the receivers can
		// read the flag.
		preferences = this.getSharedPreferences(file, Context.MODE_PRIVATE);
		screenReceiver = new ScreenStateReceiver(this);
		// The screen receiver and callback exist before registration and before updateScreenState
		// uses the callback.
		screenPowerHandler = new RecordStateCallback(this);
		registerScreenReceiver();
		updateScreenState();
		editor = preferences.edit();
		if (backMusicPath != null) {
			backMusicPath = null;
		}
		// Resets the stored voice level to 50 on every entry.
		editor.putInt("progress", 50);
		editor.commit();

		firstIn = preferences.getBoolean("isFirstIn", true);
		// The guide appears only on first entry, then the flag is cleared.
		if (firstIn) {
			new GuideDialog(this, R.style.Translucent_NoTitle).show();
			editor.putBoolean("isFirstIn", false);
			editor.commit();
		}
		registerHeadsetReceiver();
		headsetMonitor = new SystemDialogWatcher(this);
		headsetMonitor.setListener(new RecordEventListener(this));
		 // Runs after the editor exists because it writes the headset flag; without a headset only
		 // a toast is shown.
		 boolean hasPlugged = checkHeadsetPlugged();
		 if (!hasPlugged) {
			 ToastHelper.showToast(this, R.string.dialog_setPlug_message);
		 }
	 }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static handle only if no newer instance has replaced it.
		if (instance == this) {
			instance = null;
		}
		editor.putInt("progress", 50);
		editor.commit();
		// Stops the recorder chosen by the same headset and music rule as startRecording.
		if (recording) {
			if (headsetPlugged) {
				if (backMusicPath != null)
					headsetRecorder.stop();
				else
					plainRecorder.stop();
			} else {
				if (backMusicPath == null)
					plainRecorder.stop();
				else
					speakerRecorder.stop();
			}

		}
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// Pairs with the headset and screen registrations in onCreate.
		unregisterReceiver(headsetReceiver);
		unregisterScreenReceiver();
		if (audioPlayer != null) {
			audioPlayer.pause();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While recording, back pauses the recorder, scroll and timer and opens the stop dialog
		// with reason 1. When idle it finishes the activity. Only other keys reach super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (recording) {
				// recordState stays 0, so the record button acts as a pause until the dialog
				// decides.
				recordState = 0;
				if (headsetPlugged) {
					if (backMusicPath != null)
						headsetRecorder.pause();
					else
						plainRecorder.pause();
				} else {
					if (backMusicPath == null)
						plainRecorder.pause();
					else
						speakerRecorder.pause();
				}
				if (contFragment.isScrolling()) {
					contFragment.toggleScroll();
				}
				recordTimer.pause(recordChronometer);
				stopReason = 1;
				showStopRecordDialog(R.string.dialog_pr_encodenotice2);
			} else {
				this.finish();
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The wake lock and system dialog watcher are released here and taken again in onResume.
		UiUtils.releaseWakeLock();
		headsetMonitor.unregister();
		if (audioPlayer != null) {
			audioPlayer.pause();
			// Dropping the player makes onMusicSelected create a fresh one.
			audioPlayer = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		UiUtils.acquireWakeLock(this);
		headsetMonitor.register();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The phone state receiver is registered on each start and unregistered in onStop.
		phoneStateReceiver = new PhoneStateReceiver(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.intent.action.PHONE_STATE");
		registerReceiver(phoneStateReceiver, filter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unregisterReceiver(phoneStateReceiver);
		UiUtils.releaseWakeLock();

	}

	// 开始录音
	public void startRecording() {
		// The music button is disabled while recording, and stopRecording enables it again.
		backMusicButton.setImageResource(R.drawable.backmusic_grey);
		backMusicButton.setClickable(false);
		contFragment.toggleScroll();
		// This refreshes headsetPlugged, which fixes the recorder choice for this recording:
		// headset with music uses DuetRecorder, no music uses VoiceRecorder, and speaker with
		// music uses PlaybackRecorder.
		if (checkHeadsetPlugged()) {
			if (backMusicPath != null) {
				recording = true;
				fileStamp = UiUtils.currentTimestamp();
				// The output name is the story name, then the timestamp, then ".mp3".
				outputPath = storyName + fileStamp + ".mp3";
				recordTimer.start(recordChronometer);
				recordState = 0;
				playButton.setImageResource(R.drawable.stop);
				adjustVoiceButton.setImageResource(R.drawable.adjustmusic);
				// The voice adjust button is enabled only when background music plays with the
				// voice.
				adjustVoiceButton.setEnabled(true);
				headsetRecorder = new DuetRecorder(backMusicPath, outputPath,
						handler);
				headsetRecorder.start();
			} else {
				fileStamp = UiUtils.currentTimestamp();
				outputPath = storyName + fileStamp + ".mp3";
				recording = true;
				recordTimer.start(recordChronometer);
				playButton.setImageResource(R.drawable.stop);
				recordState = 0;
				// backMusicPath is null in this branch.
				plainRecorder = new VoiceRecorder(backMusicPath, outputPath,
						handler);
				plainRecorder.start();
			}
		} else {
			fileStamp = UiUtils.currentTimestamp();
			outputPath = storyName + fileStamp + ".mp3";
			recording = true;
			recordTimer.start(recordChronometer);
			playButton.setImageResource(R.drawable.stop);
			recordState = 0;
			if (backMusicPath != null) {
				adjustVoiceButton.setImageResource(R.drawable.adjustmusic);
				adjustVoiceButton.setEnabled(true);
				speakerRecorder = new PlaybackRecorder(backMusicPath,
						outputPath, handler);
				speakerRecorder.start();
			} else {
				plainRecorder = new VoiceRecorder(backMusicPath, outputPath,
						handler);
				plainRecorder.start();
			}
		}
	}

	/**
	 * 停止录音
	 */
	public void stopRecording() {
		if (backMusicPopup != null)
			backMusicPopup.dismiss();
		// Resets the stored voice level to 50 and greys out the voice adjust button.
		editor.putInt("progress", 50);
		editor.commit();
		backMusicButton.setClickable(true);
		backMusicButton.setImageResource(R.drawable.backmusic);
		adjustVoiceButton.setImageResource(R.drawable.adjustmusic_grey);
		adjustVoiceButton.setEnabled(false);
		// Anything under 5000 ms is too short. Example: at 3200 ms the recorder pauses, the state
		// stays 0, and the time-limit dialog lets the user decide.
		if (recordTimer.getElapsed(recordChronometer) < 5000) {
			if (recording) {
				recordState = 0;
				if (headsetPlugged) {
					if (backMusicPath != null)
						headsetRecorder.pause();
					else
						plainRecorder.pause();
				} else {
					if (backMusicPath == null)
						plainRecorder.pause();
					else
						speakerRecorder.pause();
				}
				contFragment.toggleScroll();
				recordTimer.pause(recordChronometer);
				showTimeLimitDialog();
			}
		} else {
			// A long enough take resets the timer, returns to idle state 9 and stops the active
			// recorder behind an uncancellable progress dialog.
			recordTimer.reset(recordChronometer);
			playButton.setImageResource(R.drawable.media_record);
			recordState = 9;

			if (headsetPlugged) {
				if (backMusicPath != null) {
					progressDialog.setMessage(getResources().getString(
							R.string.text_record_notice1));
					progressDialog.setCancelable(false);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.show();
					recording = false;
					interrupted = false;
					headsetRecorder.stop();
				} else {
					progressDialog.setMessage(getResources().getString(
							R.string.text_record_notice1));
					progressDialog.setCancelable(false);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.show();
					recording = false;
					interrupted = false;
					plainRecorder.stop();
				}
			} else {
				progressDialog.setMessage(getResources().getString(
						R.string.text_record_notice1));
				progressDialog.setCancelable(false);
				progressDialog.setCanceledOnTouchOutside(false);
				progressDialog.show();
				recording = false;
				interrupted = false;
				if (backMusicPath == null)
					plainRecorder.stop();
				else
					speakerRecorder.stop();
			}
		}
	}

	/**
	 * 录制被打断时暂停计时并提示
	 */
	public void onRecordInterrupted() {
		// Reason 3 marks an interruption. recording is cleared, so a later back press finishes the
		// activity instead of opening the stop dialog.
		interrupted = true;
		stopReason = 3;
		if (backMusicPopup != null) {
			backMusicPopup.dismiss();
		}
		recordTimer.pause(recordChronometer);
		recording = false;
		showStopRecordDialog(R.string.dialog_pr_encodenotice3);
	}

	/**
	 * 继续录音
	 */
	public void resumeRecording() {
		// Restarts the timer and calls start again on the recorder chosen by the same headset and
		// music rule, then restarts the scroll.
		recordTimer.start(recordChronometer);
		if (backMusicPopup != null)
			backMusicPopup.dismiss();
		if (headsetPlugged) {
			if (backMusicPath != null) {
				recording = true;
				headsetRecorder.start();
			} else {
				recording = true;
				plainRecorder.start();
			}
		} else {
			recording = true;
			if (backMusicPath == null)
				plainRecorder.start();
			else
				speakerRecorder.start();
		}

		contFragment.toggleScroll();
	}

	/**
	 * 打开本地背景音乐列表
	 */
	@Override
	public void onNoMusicSelected() {
		// Request code 1 opens the local music list, and its choice returns to onActivityResult
		// with result code 1.
		startActivityForResult(new Intent(this, LocalBackMusicActivity.class), 1);
	}

	/**
	 * 检查耳机是否插入，并记录到本地存储
	 */
	public boolean checkHeadsetPlugged() {
		// Stores the result as "myTag", which HeadsetPlugReceiver compares each plug broadcast
		// against.
		if (audioManager.isWiredHeadsetOn()) {
			editor.putBoolean("myTag", true);
			editor.commit();
			headsetPlugged = true;
			return true;
		} else {
			editor.putBoolean("myTag", false);
			editor.commit();
			headsetPlugged = false;
			return false;
		}
	}

	public void initTitleViews() {
		returnButton = (ImageView) findViewById(R.id.img_record_return);
		returnButton.setOnClickListener(new RecordNextClick(this));
		storeButton = (ImageView) findViewById(R.id.img_record_store);
		// csStatus 0 shows the pressed store icon.
		if (csStatus == 0) {
			storeButton.setImageResource(R.drawable.store_story_press);
		} else {
			storeButton.setImageResource(R.drawable.store_story);
		}
		storeButton.setOnClickListener(new LoginRecordClickListener(this));
		titleText = (TextView) findViewById(R.id.text_record_title);
		// The title is wrapped in 《》, and the author line is shown only for a non-empty name.
		titleText.setText("《" + storyName + "》");
		if (authorName.length() != 0) {
			authorText = (TextView) findViewById(R.id.text_record_author);
			authorText.setVisibility(View.VISIBLE);
			authorText.setText(authorName);
		}
	}
}
