/*
 * Shows the details of the record being played on a three-page swipe view (praise names and tags,
 * the main record page, subtitles) and moves playback through the record rows in
 * NetworkHelper.recordMaps. The next, previous, replay and auto-advance methods each pick a
 * recOrder. playByOrder copies that row into the static current* fields and PlayerWindowService,
 * sets PlayerService.dataSource, and, when online with autoPlay set, calls requestData.
 * onDataLoaded then parses the reply into NetworkHelper and calls fillDetailViews to render it.
 * State is shared through static fields here, in NetworkHelper and in PlayerService, and initViews
 * must have bound the views before any load result is rendered.
 */
package com.ke.tellthebaby;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.nineoldandroids.view.ViewPropertyAnimator;
import com.ke.tellthebaby.adapter.PageAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.MinuteBean;
import com.ke.tellthebaby.bean.OptBean;
import com.ke.tellthebaby.bean.StoryBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.listener.ScrollToTopListener;
import com.ke.tellthebaby.playeview.ListActivity;
import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.playeview.PlayerWindowService;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.SharePopupWindow;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class MinuteActivity extends BaseFragentMadeActivity implements
		OnPageChangeListener, ScrollToTopListener {

	/**
	 * 0 makes fillDetailViews show the pressed like button and any other value the plain one; it
	 * is set from getIsCol on each load and by setCollectState, and starts at 2.
	 */
	static int collectState = 2;
	/**
	 * The starting value 2 is neither state: clickBox treats it like 1 and sends commendType 0,
	 * and fillDetailViews draws the unpraised button.
	 */
	private static int praiseState = 2; // 0表示点过赞，1表示没有点过赞

	/**
	 * These six fields hold the row last matched by playByOrder; all but currentRecId go through
	 * String.valueOf, so a missing map key becomes the text "null".
	 */
	static int currentRecId = 0;
	static String currentName = null;
	static String currentCover = null;
	static String currentUrl = null;
	static String currentOrder = null;
	static String currentOwner = null;
	/**
	 * Static and assigned only by bindPlayerButtons, so showPauseButton and showPlayButton need
	 * the buttons to have been bound first.
	 */
	static Button playButton;
	static Button pauseButton;
	TextView timeStartView;
	TextView timeEndView;
	TextView songNameView;
	Button nextButton;
	Button topButton;
	Button criticismButton;
	Button repeatButton;
	Button shareButton;
	TextView  criticismNumView, likeNumView, storyTypeView, praiseNamesView, subtitleView,nickNameView;
	ImageButton likeButton, plButton;
	CustomRoundImageView headImageView, storyCoverView;
	TextView tab1View;
	TextView tab2View;
	TextView tab3View;
	/**
	 * Passed to loadRecords by the navigation methods when the record list is null.
	 */
	public static Context context;
	/**
	 * Set after the first successful render; both branches in onDataLoaded call fillDetailViews,
	 * so it only records that a load has happened.
	 */
	public boolean loaded = false;
	/**
	 * Runs progressRunnable; onDestroy and toRecordCallBack remove its pending posts.
	 */
	Handler handler = new Handler();
	private ChangePlayerBroadcastReceiver receiver;
	private LocalBroadcastManager broadcastManager;
	private Runnable progressRunnable = new MinutePlaybackUpdater(this);
	// Array of Views, to display three pages.
	private ArrayList<View> pageViews;
	ViewPager viewPager;
	private JSONObject responseJson;
	/**
	 * Comes from recordInfo's sId on each successful load and is passed to NewRecordPageActivity;
	 * it stays 0 until then.
	 */
	private int storyId = 0;
	/**
	 * fillDetailViews writes one view per tag by index, so a story is expected to carry at most
	 * three tags.
	 */
	TextView[] labelViews = new TextView[3];
	private Bundle extras;
	public static SeekBar seekBar;
	/**
	 * Set by Next_Paly, Top_Paly and onScrollToTop; playByOrder consumes it and clears it only on
	 * its online branch.
	 */
	boolean autoPlay = false;

	public static void loadRecords(Context context) {
		// Rows are appended to the shared NetworkHelper.recordMaps; entries already there are kept.
		// Every value is stored as a string, so callers parse recId and recOrder with Integer.parseInt.
		NetworkHelper.recordMaps.addAll(NetworkHelper.loadRecordMaps(context));
	}

	/**
	 * Updates the screen and the local praise list without refetching: the name is appended with a
	 * trailing "、" in the same format fillDetailViews uses. An OptBean carrying the stored userId
	 * is added so removePraise can find it later. With no stored userId the id is -1, and a stored
	 * value that is not a number makes Integer.valueOf throw NumberFormatException.
	 */
	void addPraise(String uNickName) {

		ToastHelper.showToast(MinuteActivity.this, R.string.praise_ok);

		criticismButton.setBackgroundResource(R.drawable.action1_press);
		praiseState = 0;
		praiseNamesView.append(uNickName + "、");
		OptBean optBean = new OptBean();
		optBean.setuNickName(uNickName);
		optBean.setuId(Integer.valueOf(prefs.getString("userId", "-1")));
		NetworkHelper.currentOptions.add(optBean);
	}

	public static void setCollectState(int status) {
		collectState = status;
	}

	/**
	 * Rebuilds the name list from currentOptions, leaving out entries whose uId matches the stored
	 * userId, and joins the rest with "、" with no trailing separator. Example: A(uId 5), B(uId 7),
	 * C(uId 9) with user 7 gives "A、C" and removes B. If the user's entry was the only one,
	 * tempName stays null. If several entries match, the last one found is the one removed.
	 */
	void removePraise(String uNickName) {

		ToastHelper.showToast(MinuteActivity.this, R.string.unpraise_ok);

		criticismButton.setBackgroundResource(R.drawable.action1);
		praiseState = 1;
		Boolean isFirst = true;
		String tempName = null;
		OptBean optBean = new OptBean();
		for (OptBean bean : NetworkHelper.currentOptions) {
			if (String.valueOf(bean.getuId()).equals(
					prefs.getString("userId", "-1"))) {
				optBean = bean;
			} else {
				if (isFirst) {
					tempName = bean.getuNickName();
					isFirst = false;
				} else {
					tempName += "、" + bean.getuNickName();
				}
			}
		}
		praiseNamesView.setText(tempName);
		NetworkHelper.currentOptions.remove(optBean);
	}

	/**
	 * The selected tab turns pink and scales to 1.5 over 200 ms, while the other two turn grey and
	 * return to 1.0. Index 0 is the praise and tags page, 1 the main record page and 2 the
	 * subtitles, matching the order used in initViews; any other index changes nothing.
	 */
	private void updateTabColors(int index) {
		if (index == 0) {
			tab1View.setTextColor(0xFFFF4F73);
			tab2View.setTextColor(0xFF999999);
			tab3View.setTextColor(0xFF999999);
			ViewPropertyAnimator.animate(tab1View).scaleX(1.5f).setDuration(200);
			ViewPropertyAnimator.animate(tab1View).scaleY(1.5f).setDuration(200);
			ViewPropertyAnimator.animate(tab2View).scaleX(1f).setDuration(200);
			ViewPropertyAnimator.animate(tab2View).scaleY(1f).setDuration(200);
			ViewPropertyAnimator.animate(tab3View).scaleX(1f).setDuration(200);
			ViewPropertyAnimator.animate(tab3View).scaleY(1f).setDuration(200);
		} else if (index == 1) {
			tab2View.setTextColor(0xFFFF4F73);
			tab1View.setTextColor(0xFF999999);
			tab3View.setTextColor(0xFF999999);
			ViewPropertyAnimator.animate(tab1View).scaleX(1f).setDuration(200);
			ViewPropertyAnimator.animate(tab1View).scaleY(1f).setDuration(200);
			ViewPropertyAnimator.animate(tab2View).scaleX(1.5f).setDuration(200);
			ViewPropertyAnimator.animate(tab2View).scaleY(1.5f).setDuration(200);
			ViewPropertyAnimator.animate(tab3View).scaleX(1f).setDuration(200);
			ViewPropertyAnimator.animate(tab3View).scaleY(1f).setDuration(200);
		} else if (index == 2) {
			tab3View.setTextColor(0xFFFF4F73);
			tab1View.setTextColor(0xFF999999);
			tab2View.setTextColor(0xFF999999);
			ViewPropertyAnimator.animate(tab1View).scaleX(1f).setDuration(200);
			ViewPropertyAnimator.animate(tab1View).scaleY(1f).setDuration(200);
			ViewPropertyAnimator.animate(tab2View).scaleX(1f).setDuration(200);
			ViewPropertyAnimator.animate(tab2View).scaleY(1f).setDuration(200);
			ViewPropertyAnimator.animate(tab3View).scaleX(1.5f).setDuration(200);
			ViewPropertyAnimator.animate(tab3View).scaleY(1.5f).setDuration(200);
		}
	}

	public static void showPauseButton() {
		playButton.setVisibility(View.INVISIBLE);
		pauseButton.setVisibility(View.VISIBLE);
	}

	public static void showPlayButton() {
		playButton.setVisibility(View.VISIBLE);
		pauseButton.setVisibility(View.INVISIBLE);
	}

	/**
	 * 跳转到评论列表
	 * 
	 * @param v
	 */

	public void CriticismViewOnClick(View v) {
		Intent intent = new Intent(this, CriticismActivity.class);
		Bundle bundle = new Bundle();
		// NetworkHelper.playingRecId is used as the record id here, as it is in getRequestParam, the
		// praise request and sharing.
		bundle.putInt("recId", NetworkHelper.playingRecId);
		// With no stored userId, -1 is used, as in addPraise.
		int temp = Integer.valueOf(prefs.getString("userId", "-1"));
		bundle.putInt("commentUId", temp);
		intent.putExtras(bundle);
		startActivity(intent);
		overridePendingTransition(R.anim.critcism_right_in,
				R.anim.critcism_right_outs);
	}

	/**
	 * autoPlay is set first so that playByOrder refetches the details of the new record;
	 * prepareMedia runs last, after playByOrder has set PlayerService.dataSource.
	 */
	public void Next_Paly(View view) {
		autoPlay = true;
		if (NetworkHelper.playingOrder != null) {
			// playingOrder holds the current record's order as a decimal string. The next order
			// wraps to 0 at the end: with 5 records and playingOrder "4", 5 is not below 5, so
			// order 0 plays. This assumes orders run 0 to size-1.
			int nextOrder = Integer.parseInt(NetworkHelper.playingOrder) + 1;
			if (nextOrder < NetworkHelper.recordMaps.size()) {
				playByOrder(nextOrder);
			} else
				playByOrder(0);
		} else if (NetworkHelper.playingOrder == null) {
			if (NetworkHelper.recordMaps != null) {
				playByOrder(Integer.parseInt(NetworkHelper.recordMaps.get(0)
						.get("recOrder").toString()));
			} else {
				loadRecords(context);
				playByOrder(Integer.parseInt(NetworkHelper.recordMaps.get(0)
						.get("recOrder").toString()));
			}
		}
		PlayerService.prepareMedia();
	}

	/**
	 * Mirror of Next_Paly going backwards: with 5 records and playingOrder "0", previousOrder is
	 * -1, so order 4 plays.
	 */
	public void Top_Paly(View view) {
		autoPlay = true;
		if (NetworkHelper.playingOrder != null) {
			int previousOrder = Integer
					.parseInt(NetworkHelper.playingOrder) - 1;
			if (previousOrder >= 0) {
				playByOrder(previousOrder);
			} else
				playByOrder(NetworkHelper.recordMaps.size() - 1);
		} else if (NetworkHelper.playingOrder == null) {
			if (NetworkHelper.recordMaps != null) {
				playByOrder(Integer.parseInt(NetworkHelper.recordMaps.get(0)
						.get("recOrder").toString()));
			} else {
				loadRecords(context);
				playByOrder(Integer.parseInt(NetworkHelper.recordMaps.get(0)
						.get("recOrder").toString()));
			}
		}
		PlayerService.prepareMedia();
	}

	/**
	 * A linear scan copies the first row whose recOrder equals nextOrder. If no row matches, the
	 * current* fields keep the previous record's values and PlayerWindowService is not updated,
	 * yet the rest of the method still runs with those old values.
	 */
	public void playByOrder(int nextOrder) {
		// Registers this activity as the load callback only when none is set, so a callback set
		// elsewhere is left in place.
		if (NetworkHelper.loadCallback == null) {
			NetworkHelper.setLoadCallback(this);
		}
		for (int i = 0; i < NetworkHelper.recordMaps.size(); i++)
			if (nextOrder == Integer.parseInt(NetworkHelper.recordMaps.get(i)
					.get("recOrder").toString())) {
				currentRecId = Integer.valueOf(NetworkHelper.recordMaps.get(i)
						.get("recId").toString());
				currentName = String.valueOf(NetworkHelper.recordMaps.get(i).get(
						"recName"));
				currentCover = String.valueOf(NetworkHelper.recordMaps.get(i).get(
						"recCover"));
				currentUrl = String.valueOf(NetworkHelper.recordMaps.get(i).get(
						"recUrl"));
				currentOrder = String.valueOf(NetworkHelper.recordMaps.get(i).get(
						"recOrder"));
				currentOwner = String.valueOf(NetworkHelper.recordMaps.get(i).get(
						"recOwner"));
				PlayerWindowService.setPlaylistRecord(currentName, currentUrl,
						currentOrder, currentCover, currentRecId, currentOwner);
				break;
			}

		// Only the networkAvailable branch sets dataSource and may refetch details; autoPlay is
		// cleared so a later selection refetches only when a control sets it again.
		if (NetworkHelper.networkAvailable) {
			if (autoPlay) {
				requestData();
				autoPlay = false;
			}
			// Callers call PlayerService.prepareMedia right after this, so the source has to be
			// set here first.
			PlayerService.dataSource = currentUrl;
		} else if (!NetworkHelper.networkAvailable) {
			// Offline, only the name is handed to the player and dataSource keeps whatever it held
			// before.
			PlayerService.playName = currentName;
		}
	}

	/**
	 * errCode "0" means msg is a JSON object with storyInfo, recordInfo and praiseList. These are
	 * parsed into NetworkHelper in that order, and both button states are taken from recordInfo
	 * before fillDetailViews reads them. fillDetailViews runs inside the try, so a failure while
	 * rendering also dismisses the wait dialog and hides mLayout. errCode "2" only shows a notice,
	 * any other code hides mLayout, and nothing happens while offline.
	 */
	@Override
	protected void onDataLoaded(Gson gson, BaseBean baseBean,
			LinearLayout mLayout) {
		if (NetworkHelper.networkAvailable) {
			String restult = baseBean.getErrCode();
			if (restult.equals("0")) {
				try {
					responseJson = new JSONObject(baseBean.getMsg());
					NetworkHelper.currentStory = gson
							.fromJson(responseJson.getString("storyInfo"),
									StoryBean.class);
					MinuteBean minuteBean = gson.fromJson(
							responseJson.getString("recordInfo"),
							MinuteBean.class);
					storyId = minuteBean.getsId();
					NetworkHelper.currentMinute = minuteBean;
					// Supplies the Type that lets Gson build praiseList as a typed list, which
					// removePraise and fillDetailViews then read as OptBean entries.
					MinuteOptListTypeToken token = new MinuteOptListTypeToken(
							this);
					NetworkHelper.currentOptions = gson.fromJson(
							responseJson.getString("praiseList"),
							token.getType());
					collectState = NetworkHelper.currentMinute.getIsCol();
					praiseState = NetworkHelper.currentMinute.getIsPraise();
					if (!(loaded)) {
						fillDetailViews();
						loaded = true;
					} else {
						fillDetailViews();
					}
				} catch (Exception e) {
					if (UiUtils.isWaitShowing()) {
						UiUtils.dismissWaitDialog();
					}
					mLayout.setVisibility(View.INVISIBLE);
				}
			} else if (restult.equals("2")) {
				ToastHelper.showToast(this, R.string.notice_load);
			} else {
				mLayout.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * commendType is 1 when clickBox sees the record as already praised and 0 otherwise. The same
	 * value is given to both listeners so they know which toggle was asked for. The request is
	 * only queued, so the result arrives later through those listeners.
	 */
	public void sendPraiseRequest(String url, int recId, final int commendType) {
		String resq = RequestBuilder
				.buildPraiseStatusRequest(commendType, recId);
		Map<String, String> params = RequestBuilder.buildPostData(prefs,
				"PRAISE", resq);
		JsonObjectRequest2 request = new JsonObjectRequest2(1, url,
				params, new MinutePraiseResponseListener(this, commendType),
				new MinutePraiseErrorListener(this, commendType));
		RequestQueueHolder.getQueue().add(request);

	}

	@Override
	protected String getRequestPath() {
		return "NEWPLAYCOMMENT";
	}

	@Override
	protected void refreshData() {
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_minute;
	}

	/**
	 * Uses NetworkHelper.playingRecId, not currentRecId, so the details fetched are those of the
	 * record the player reports as playing.
	 */
	@Override
	protected String getRequestParam() {
		return RequestBuilder.buildRecordRequest(NetworkHelper.playingRecId);
	}

	/**
	 * The pages are inflated middle-first but added left, middle, right, so pager indexes match
	 * updateTabColors. setCurrentItem(1) opens the middle page before the page listener is
	 * attached, so the tab styling is not applied for this first page. The ChangePlayer receiver
	 * registered here is unregistered in onDestroy.
	 */
	@Override
	protected void initViews() {
		extras = getIntent().getExtras();
		tab1View = (TextView) findViewById(R.id.one);
		tab2View = (TextView) findViewById(R.id.two);
		tab3View = (TextView) findViewById(R.id.three);
		songNameView = (TextView) findViewById(R.id.Mi_sName);
		criticismButton = (Button) findViewById(R.id.Criticism_btn);
		repeatButton = (Button) findViewById(R.id.btn2);
		// The player controls are bound only while a media player exists, so the play and pause
		// buttons stay null otherwise.
		if (PlayerService.mediaPlayer != null) {
			// Registered only when a player exists; otherwise playByOrder registers the callback
			// on first use.
			NetworkHelper.setLoadCallback(this);
			bindPlayerButtons();
			syncPlayButtons();
			startProgressUpdates();
		}
		viewPager = (ViewPager) findViewById(R.id.play_viewpager);
		LayoutInflater mLi = getLayoutInflater();
		pageViews = new ArrayList<View>();
		View view2 = mLi.inflate(R.layout.fragment_minute, null);
		initView_mid(view2);
		View view1 = mLi.inflate(R.layout.fragment_opt, null);
		initView_left(view1);
		View view3 = mLi.inflate(R.layout.fragment_lyrics, null);
		initView_right(view3);
		pageViews.add(view1);
		pageViews.add(view2);
		pageViews.add(view3);
		PageAdapter pagerAdapter = new PageAdapter(pageViews);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(1);
		viewPager.addOnPageChangeListener(this);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		receiver = new ChangePlayerBroadcastReceiver(this);
		IntentFilter filter = new IntentFilter("com.ke.tellthebaby.ChangePlayer");
		broadcastManager.registerReceiver(receiver, filter);
	}

	/**
	 * The three id checks are independent ifs, and each acts on only one view.
	 */
	public void clickBox(View v) {
		if (v.getId() == R.id.Criticism_btn) {
			if (NetworkHelper.networkAvailable) {
				boolean isLogin = prefs.getBoolean("isLogin", false);
				if (isLogin) {
					// The loading dialog opens before the request is sent.
					UiUtils.showLoadingDialog(MinuteActivity.this,
							R.string.progressdialog_message1);
					if (praiseState == 0) {
						sendPraiseRequest(ApiRequests.messageUrl,
								NetworkHelper.playingRecId, 1);
					} else {
						sendPraiseRequest(ApiRequests.messageUrl,
								NetworkHelper.playingRecId, 0);
					}
				} else {
					ToastHelper.showToast(this, R.string.notice_login);
				}
				// The pager moves to the praise names page whether or not the user is logged in.
				viewPager.setCurrentItem(0);
			} else
				Toast.makeText(getApplicationContext(), R.string.praise_error,
						Toast.LENGTH_SHORT).show();
		}
		if (v.getId() == R.id.btn2) {
			// repeatOne acts as repeat mode: onScrollToTop replays the current record while it
			// is set and moves to the next one otherwise.
			if (NetworkHelper.repeatOne) {
				NetworkHelper.repeatOne = false;
				repeatButton.setBackgroundResource(R.drawable.minute_xhbtn_bg);
				Toast.makeText(getApplicationContext(),
						R.string.minute_text_unrepeat, Toast.LENGTH_SHORT)
						.show();
			} else if (!NetworkHelper.repeatOne) {
				NetworkHelper.repeatOne = true;
				repeatButton
						.setBackgroundResource(R.drawable.minute_xhbtn_bgpress);
				Toast.makeText(getApplicationContext(),
						R.string.minute_text_repeat, Toast.LENGTH_SHORT).show();
			}
		}
		// Shares the title, record id and stream URL the player currently holds, not the current*
		// fields.
		if (v.getId() == R.id.btn3) {
			SharePopupWindow sharePopupWindow = new SharePopupWindow(this,
					NetworkHelper.playingTitle, NetworkHelper.playingRecId,
					getResources().getString(R.string.wx_share_content),
					PlayerService.dataSource);
			sharePopupWindow.showAtLocation(v,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * 关闭该活动
	 * 
	 * @param v
	 */
	public void icon_clo(View v) {
		// getBoolean returns false when "fromList" is absent, so the floating player window opens
		// unless the screen was opened from the list.
		finish();
		NetworkHelper.setLoadCallback(null);
		if (!(extras.getBoolean("fromList"))) {
			startPlayerWindow();
		}
	}

	public void initView_left(View view) {
		storyTypeView = (TextView) view.findViewById(R.id.Op_StoryType);
		praiseNamesView = (TextView) view.findViewById(R.id.Op_Praise);
		labelViews[0] = (TextView) view.findViewById(R.id.text_minute_label1);
		labelViews[1] = (TextView) view.findViewById(R.id.text_minute_label2);
		labelViews[2] = (TextView) view.findViewById(R.id.text_minute_label3);
	}

	public void initView_mid(View view) {
		criticismNumView = (TextView) view.findViewById(R.id.CriticismNum);
		likeNumView = (TextView) view.findViewById(R.id.text_minute_likenum);
		storyCoverView = (CustomRoundImageView) view
				.findViewById(R.id.Min_sStoryCover);
		headImageView = (CustomRoundImageView) view
				.findViewById(R.id.Min_uHeadImg);
		nickNameView = (TextView) view.findViewById(R.id.Min_uNickName);
		likeButton = (ImageButton) view.findViewById(R.id.like_btn);
		plButton = (ImageButton) view.findViewById(R.id.pl_btn);
		// The like button's handler is attached here, while the praise toggle is routed through
		// clickBox.
		likeButton.setOnClickListener(new MinuteSubmitClick(this));
	}

	public void initView_right(View view) {
		subtitleView = (TextView) view.findViewById(R.id.Ly_StorySubtitles);
	}

	/**
	 * seekBar is static, so the seek bar bound here stays reachable after this activity is gone.
	 */
	public void bindPlayerButtons() {
		shareButton = (Button) findViewById(R.id.btn3);
		playButton = (Button) findViewById(R.id.Play);
		pauseButton = (Button) findViewById(R.id.Pause);
		nextButton = (Button) findViewById(R.id.Next);
		topButton = (Button) findViewById(R.id.Top);
		timeStartView = (TextView) findViewById(R.id.tiemSt);
		timeEndView = (TextView) findViewById(R.id.tiemSo);
		seekBar = (SeekBar) findViewById(R.id.mtSeekBar);
		seekBar.setOnSeekBarChangeListener(new MinuteSeekBarListener(this));
		// register listeners
		MinutePlayControlClick mMinutePlayControlClick = new MinutePlayControlClick(
				this);
		playButton.setOnClickListener(mMinutePlayControlClick);
		pauseButton.setOnClickListener(mMinutePlayControlClick);
	}

	public void startProgressUpdates() {
		// Posts the updater once; the handler holds only that post.
		handler.post(progressRunnable);
	}

	/**
	 * Chooses which of the static play and pause buttons is visible from NetworkHelper.isPlaying,
	 * so it needs bindPlayerButtons to have run.
	 */
	public void syncPlayButtons() {
		if (NetworkHelper.isPlaying) {
			showPauseButton();
		} else if (!NetworkHelper.isPlaying) {
			showPlayButton();
		}
	}

	public void list_OnClick(View view) {
		Intent it = new Intent();
		it.setClass(this, ListActivity.class);
		Bundle bundle = new Bundle();
		// Marks the list screen as opened from here.
		bundle.putBoolean("isFromMinute", true);
		it.putExtras(bundle);
		startActivity(it);
		overridePendingTransition(R.anim.towards_down, R.anim.towards_top_player);
	}

	/**
	 * Replays the same order without setting autoPlay, so details are refetched only if autoPlay
	 * was already set.
	 */
	public void playCurrent() {
		if (NetworkHelper.playingOrder != null) {
			int currentOrder = Integer
					.parseInt(NetworkHelper.playingOrder);
			playByOrder(currentOrder);
		} else if (NetworkHelper.playingOrder == null) {
			if (NetworkHelper.recordMaps != null) {
				playByOrder(Integer.parseInt(NetworkHelper.recordMaps.get(0)
						.get("recOrder").toString()));
			} else {
				loadRecords(context);
				playByOrder(Integer.parseInt(NetworkHelper.recordMaps.get(0)
						.get("recOrder").toString()));
			}
		}
		PlayerService.prepareMedia();
	}

	/**
	 * Same exit path as icon_clo; super.onBackPressed is not called, and finish closes the
	 * activity.
	 */
	@Override
	public void onBackPressed() {
		finish();
		NetworkHelper.setLoadCallback(null);
		if (!(extras.getBoolean("fromList"))) {
			startPlayerWindow();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops pending progress posts so the updater does not run after destruction.
		if (handler != null)
			handler.removeCallbacks(progressRunnable);
		broadcastManager.unregisterReceiver(receiver);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int index) {
		updateTabColors(index);
	}

	/**
	 * Same wraparound as Next_Paly, but autoPlay is left as is; onScrollToTop sets it before
	 * calling.
	 */
	public void playNext() {
		if (NetworkHelper.playingOrder != null) {
			int nextOrder = Integer
					.parseInt(NetworkHelper.playingOrder) + 1;
			if (nextOrder < NetworkHelper.recordMaps.size()) {
				playByOrder(nextOrder);
			} else
				playByOrder(0);
		} else if (NetworkHelper.playingOrder == null) {
			if (NetworkHelper.recordMaps != null) {
				playByOrder(Integer.parseInt(NetworkHelper.recordMaps.get(0)
						.get("recOrder").toString()));
			} else {
				loadRecords(context);
				playByOrder(Integer.parseInt(NetworkHelper.recordMaps.get(0)
						.get("recOrder").toString()));
			}
		}
		PlayerService.prepareMedia();
	}

	/**
	 * Needs currentStory, currentMinute and currentOptions set and the views bound by initViews;
	 * onDataLoaded sets all three just before calling it.
	 */
	public void fillDetailViews() {
		// 填充第三页详情
		subtitleView.setText(NetworkHelper.currentStory.getsStorySubtitles()
				.toString());

		// 填充第一页详情
		storyTypeView.setText(NetworkHelper.currentMinute.getAlbName());
		// Each load fills the names of the record just loaded, not after the previous record's.
		praiseNamesView.setText("");
		for (int i = 0; i < NetworkHelper.currentOptions.size(); i++) {
			praiseNamesView.append(NetworkHelper.currentOptions.get(i)
					.getuNickName() + "、");
		}

		// 填充第二页详情
		ApiRequests.loadPlaceholderRoundImage(NetworkHelper.currentMinute
				.getuHeadImg().toString(), headImageView);
		ApiRequests.loadPlaceholderRoundImage(NetworkHelper.currentMinute
				.getsStoryCover().toString(), storyCoverView);
		nickNameView.setText(NetworkHelper.currentMinute.getuNickName()
				.toString());
		criticismNumView.setText(String.valueOf(NetworkHelper.currentMinute
				.getCommCount()));
		likeNumView.setText(String.valueOf(NetworkHelper.currentMinute
				.getColCount()));
		// Tag i goes to labelViews[i]; with fewer than three tags the remaining views keep their
		// earlier text.
		String[] labels = NetworkHelper.currentStory.getsTags();
		for (int i = 0; i < labels.length; i++) {
			labelViews[i].setText(labels[i]);
		}
		if (collectState == 0) {
			likeButton.setBackgroundResource(R.drawable.like_press);
		} else
			likeButton.setBackgroundResource(R.drawable.like);
		if (praiseState == 0) {
			criticismButton.setBackgroundResource(R.drawable.action1_press);
		} else
			criticismButton.setBackgroundResource(R.drawable.action1);
	}

	/**
	 * The context is handed to the window service before it starts, and commit writes the
	 * isOpenPlayerWin flag before returning.
	 */
	public void startPlayerWindow() {
		PlayerWindowService.setContext(this);
		startService(new Intent(MinuteActivity.this, PlayerWindowService.class));
		prefs.edit().putBoolean("isOpenPlayerWin", true).commit();
	}

	/**
	 * repeatOne decides between replaying the current order and advancing with a detail refetch.
	 */
	@Override
	public void onScrollToTop() {
		if (NetworkHelper.repeatOne) {
			playCurrent();
		} else {
			autoPlay = true;
			playNext();
		}
	}

	/**
	 * The updater's posts are removed before PlayerService is stopped, so this activity posts no
	 * further progress updates. Afterwards the static controls are reset to the play button and
	 * zero progress.
	 */
	public void toRecordCallBack(View v) {
		if (handler != null)
			handler.removeCallbacks(progressRunnable);
		stopService(new Intent(this, PlayerService.class));
		Bundle bundle = new Bundle();
		bundle.putInt("storyId", storyId);
		Intent intent = new Intent(this, NewRecordPageActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		showPlayButton();
		seekBar.setProgress(0);
	}
}
