/*
 * Shows one recording's playback page with its praises and comments. onCreate picks the record
 * key: playId when that extra exists, otherwise recId. It then creates an audio player and calls
 * requestPlayComment, which posts a "PLAYCOMMENT" request for the current page. initHeader takes a
 * record, inflates the header, sets the collect and praise icons from the record's statuses and
 * ends by calling initList, which attaches the header and the comment adapter to the list. The
 * page, praise, comment and update requests are each built through RequestBuilder.buildPostData
 * with the shared preferences, get their own listener objects holding this activity, and are added
 * to the shared Volley queue. praiseStatus and collectStatus are static, so every instance shares
 * them. activeInstance gives other code the most recently created instance.
 */
package com.ke.tellthebaby;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.NetworkImageView;
import com.ke.tellthebaby.adapter.CommentPlayAdapter;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.net.ApiUrls;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.bean.CommentViewBean;
import com.ke.tellthebaby.bean.PCRecordBean;
import com.ke.tellthebaby.bean.PraiseViewBean;
import com.ke.tellthebaby.customview.CustomDropImgListView;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.customview.DropRefreshListener;
import com.ke.tellthebaby.util.AppUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class CommentPlayActivity extends Activity implements DropRefreshListener{
	
	//暂用插件
	ImageView occupiedImage;
	
	//评论内容
	private View headView;
	ImageView storeButton;
	CommentPlayAdapter commentAdapter;
	RelativeLayout container;
	List<CommentViewBean> moreComments = new ArrayList<CommentViewBean>();

	private LinearLayout praiseContainer;
	//判断评论状态
	static int praiseStatus = 2;
	static int collectStatus = 2;
	JSONObject responseJson;
	
	CustomDropImgListView listView;
	Handler handler;
	SharedPreferences prefs;
	boolean busy;
	/**
	 * pageNum is sent with every page request. initList also uses it to decide whether
	 * pull-to-load is enabled.
	 */
	int pageNum = 0;
	
	boolean pending = false;
	//显示出错界面
	LinearLayout errorLayout;
	private TextView reloadText;
	
	//标题栏界面
	private ImageView backButton;
	private TextView titleText;
	String storyName;
	
	//参数
	int recId = 0;
	int playId = 0;
	int sId;
	
	//录音信息
	PCRecordBean recordBean;
	//做评论时播放录音
	com.ke.tellthebaby.common.AudioPlayer2 player;
	//记录播放录音状态
	int playState = 11;
	
	//评论信息
	EditText commentEdit;
	private TextView sendText;
	
	//评论界面控件
	private NetworkImageView storyImage;
	private CustomRoundImageView headImage;
	private ImageView praiseButton;
	ImageView playButton;
	private TextView nameText;
	private TextView playCountText;
	private TextView worksCountText;
	private ImageView shareButton;
	private TextView praiseListText;
	private ImageView maskingImage;
	private ImageView speakButton;
	
	//评论数据
	List<CommentViewBean> comments = new ArrayList<CommentViewBean>();
	List<PraiseViewBean> praises = new ArrayList<PraiseViewBean>();
	
	/**
	 * Set in onCreate and cleared in onDestroy only if it still points at this instance, so
	 * destroying an older instance does not clear a newer one's reference.
	 */
	public static CommentPlayActivity activeInstance = null;
	
	//显示是否删除的对话框
	void showDeleteDialog(final CommentViewBean comment) {
		// The dialog only routes the user's choice: cancel goes to one listener, and confirm goes
		// to another listener that carries the comment to delete.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_comment_deletetitle);
		builder.setMessage(R.string.dialog_comment_deletemessage);
		builder.setNegativeButton(R.string.dialog_cancel, new CommentPlayNegativeListener(CommentPlayActivity.this));
		builder.setPositiveButton(R.string.dialog_sure, new CommentPlayDeleteConfirmListener(CommentPlayActivity.this,  comment));
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	//处理点赞
	void showPraised(String nickName) {
		Toast.makeText(CommentPlayActivity.this, R.string.praise_ok, Toast.LENGTH_LONG).show();
		praiseButton.setImageResource(R.drawable.praised_comment);
    	praiseStatus = 0;
    	// If at least one praise is already listed, the nickname is appended after a comma.
    	// Otherwise the hidden container is shown and the name becomes the whole text. The praises
    	// list itself is not changed here.
    	if (praises.size() >= 1) {
    		praiseListText.append("," + nickName);
    	} else {
    		praiseContainer.setVisibility(View.VISIBLE);
    		praiseListText.setText(nickName);
    	}
	}
	
	public static void setCollectStatus(int status) {
		collectStatus = status;
	}
	
	//处理取消赞
	void showUnpraised(String nickName) {
		Toast.makeText(CommentPlayActivity.this, R.string.unpraise_ok, Toast.LENGTH_LONG).show();
		praiseButton.setImageResource(R.drawable.praise_comment);
		praiseStatus = 1;
		PraiseViewBean temp = new PraiseViewBean();
		String newString = null;
		Boolean isFirst = true;
		// Rebuilds the name text from praises, skipping each entry whose uId, as a string, equals
		// the stored "userId" (default "-1"). For example, A(uId 5) and B(uId 7) with userId "5"
		// give "B". The last skipped entry is kept in temp and removed from praises after the
		// loop.
		for (PraiseViewBean comment : praises) {
			if (String.valueOf(comment.getuId()).equals(prefs.getString("userId", "-1"))) {
				temp = comment;
				continue;
			}
			if (isFirst) {
				newString = comment.getuNickName();
				isFirst = false;
			} else {
				newString = newString + "," + comment.getuNickName();
			}
		}
		// If every entry was skipped, newString is still null, so the text is cleared and the
		// praise container is hidden.
		if (newString == null) {
			praiseListText.setText(newString);
			praiseContainer.setVisibility(View.GONE);
		} else {
			praiseListText.setText(newString);
		}
		praises.remove(temp);
	}
	
	final void reloadComments() {
    	requestPlayComment(ApiUrls.SERVICE_URL);
    }
	
	final void stopRefresh() {
		listView.stopLoadMore();
	}
	
	private long lastLoadTime = 0;
	
	/**
	 * refreshTask is the task onLoadMore posts after its delay. onKeyDown removes it before
	 * finishing.
	 */
	Runnable refreshTask = new CommentPlayRefreshTask(CommentPlayActivity.this);
	
	
	//初始化评论输入框
	public void initCommentInput() {
		commentEdit = (EditText)findViewById(R.id.edit_comment_commcontent);
		sendText = (TextView)findViewById(R.id.text_comment_sendcontent);
		sendText.setOnClickListener(new CommentPlaySendListener(CommentPlayActivity.this));
	}
	
	//自定义ActionBar样式
	@SuppressWarnings("rawtypes")
	public void setupActionBar(int resId) {
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowHomeEnabled(false);
			actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
			actionBar.setDisplayShowCustomEnabled(true);
			LayoutInflater inflator = (LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflator.inflate(resId, null);
			initActionBar(v);
			actionBar.setCustomView(v, new ActionBar.LayoutParams(
					ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		}
	}
	
	//初始化头部界面
	public void initHeader(PCRecordBean recordBean, List<PraiseViewBean> praises) {
		// The comment input and send listener are wired here, so sending needs the header to have
		// been set up first. The static statuses and sId are overwritten from this record.
		initCommentInput();
		collectStatus = recordBean.getScStatus();
		praiseStatus = recordBean.getPraStatus();
		sId = recordBean.getsId();
		headView = ((LayoutInflater)this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).
				inflate(R.layout.list_head_comment, null);
		praiseContainer = (LinearLayout)headView.findViewById(R.id.linear_comment_pracontainer);
		occupiedImage = (ImageView)headView.findViewById(R.id.img_comment_occupied);
		storyImage = (NetworkImageView)headView.findViewById(R.id.img_comment_storyimg);
		ApiUrls.loadImage(recordBean.getsStoryImgs(), storyImage, CommentPlayActivity.this);
		maskingImage = (ImageView)headView.findViewById(R.id.img_comment_masking);
		maskingImage.setOnClickListener(new CommentPlayMaskingListener(CommentPlayActivity.this));
		speakButton = (ImageView)headView.findViewById(R.id.img_comment_tospeak);
		speakButton.setOnClickListener(new CommentPlaySpeakListener(CommentPlayActivity.this));
		headImage = (CustomRoundImageView)headView.findViewById(R.id.img_comment_head);
		ApiUrls.loadRoundImage(recordBean.getuHeadImg(), headImage, CommentPlayActivity.this);
		headImage.setOnClickListener(new CommentPlayHeadListener(CommentPlayActivity.this, recordBean));
		playButton = (ImageView)headView.findViewById(R.id.img_comment_play);
		playButton.setOnClickListener(new CommentPlayPlayListener(CommentPlayActivity.this, recordBean));
		nameText = (TextView)headView.findViewById(R.id.text_comment_name);
		// Only the exact string "1" selects the man icon; any other value selects the female icon.
		// getuSex must not be null, because equals is called on it.
		if (recordBean.getuSex().equals("1")) {
			nameText.setText(recordBean.getuNickName());
			nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.man, 0);
		} else {
			nameText.setText(recordBean.getuNickName());
			nameText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.female, 0);
		}
		playCountText = (TextView)headView.findViewById(R.id.text_comment_playcount);
		playCountText.setText(recordBean.getPlayedCount());
		worksCountText = (TextView)headView.findViewById(R.id.text_comment_workscount);
		// The works text is a prefix resource, then the count, then a suffix resource. For
		// example, a record count of 3 gives prefix + "3" + suffix.
		String temp = String.valueOf(recordBean.getRecCount());
		worksCountText.setText(
				getResources().getString(R.string.text_workcount) + temp + getResources().getString(R.string.text_workcount1));
		praiseListText = (TextView)headView.findViewById(R.id.text_comment_praiselist);
		//显示点赞列表
		String newString = null;
		boolean isFirst = true;
		for (PraiseViewBean comment : this.praises) {
			if (isFirst) {
				newString = comment.getuNickName();
				isFirst = false;
			} else {
				newString = newString + "," + comment.getuNickName();
			}
		}
		if (newString != null) {
			praiseContainer.setVisibility(View.VISIBLE);
			praiseListText.setText(newString);
		}
		shareButton = (ImageView)headView.findViewById(R.id.img_comment_share);
		shareButton.setOnClickListener(new CommentPlayShareListener(CommentPlayActivity.this));
		storeButton = (ImageView)headView.findViewById(R.id.img_comment_store);
		// Each icon follows the status just read: 0 gives the stored or praised icon, and any
		// other value gives the plain one.
		if (collectStatus == 0) {
			storeButton.setImageResource(R.drawable.stored_comment);
		} else {
			storeButton.setImageResource(R.drawable.store_comment);
		}
		storeButton.setOnClickListener(new CommentPlayStoreListener(CommentPlayActivity.this));
		praiseButton = (ImageView)headView.findViewById(R.id.img_comment_praise);
		if (praiseStatus == 0) {
			praiseButton.setImageResource(R.drawable.praised_comment);
		} else {
			praiseButton.setImageResource(R.drawable.praise_comment);
		}
		praiseButton.setOnClickListener(new CommentPlayPraiseClickListener(CommentPlayActivity.this));
		// initList comes last because it uses headView, storyImage and maskingImage, which are all
		// set up above.
		initList(headView);
	}
	
	//请求播放界面
	public void requestPlayComment(String url) {
		//显示进度框
		AppUtils.showProgressDialog(CommentPlayActivity.this);
		String prtString = null;
		// A nonzero playId takes precedence. onCreate sets only one of playId and recId, so the
		// other stays 0.
		if (playId != 0) {
			prtString = RequestBuilder.buildRecordPageRequest(playId, pageNum);
		} else {
			prtString = RequestBuilder.buildRecordPageRequest(recId, pageNum);
		}
		Map<String,String> pMap = RequestBuilder.buildPostData(prefs, "PLAYCOMMENT", prtString);
		JsonObjectRequest2 request = new JsonObjectRequest2(Method.POST, url, pMap, 
				new CommentPlayPlayResponseListener(CommentPlayActivity.this), 
				new CommentPlayPlayErrorListener(CommentPlayActivity.this));
		RequestQueueHolder.getRequestQueue().add(request);
	}

	//点赞请求
	public void requestPraise (String url, int recId, final int type) {
		// type goes to both the request builder and the two listeners, so the reply is handled for
		// the same action that was sent.
		String prtString = RequestBuilder.buildPraiseStatusRequest(type, recId);
		Map<String,String> pMap = RequestBuilder.buildPostData(prefs, "PRAISE", prtString);
		JsonObjectRequest2 request = new JsonObjectRequest2(Method.POST, url, pMap, 
				new CommentPlayPraiseResponseListener(CommentPlayActivity.this, type), 
				new CommentPlayPraiseErrorListener(CommentPlayActivity.this, type));
		RequestQueueHolder.getRequestQueue().add(request);
	}
	
	//更新评论请求
	public void requestUpdateComment(String url, CommentViewBean bean) {
		// The comment bean is passed to the response listener, so that listener knows which
		// comment the server reply is about.
		AppUtils.showMessageProgressDialog(CommentPlayActivity.this, R.string.progressdialog_message1);
		String prtString = RequestBuilder.buildCommentEnableRequest(bean.getcId());
		Map<String,String> pMap = RequestBuilder.buildPostData(prefs, "UPDATECOMMENT", prtString);
		JsonObjectRequest2 request = new JsonObjectRequest2(Method.POST, url, pMap, 
				new CommentPlayUpdateResponseListener(CommentPlayActivity.this, bean), 
				new CommentPlayUpdateErrorListener(CommentPlayActivity.this));
		RequestQueueHolder.getRequestQueue().add(request);
	}
	
	@Override
	public void onLoadMore() {
		// While busy is set, the load-more indicator is stopped and a notice is shown. Otherwise a
		// pull is accepted at most once per 3000 ms and runs refreshTask 2000 ms later. Because
		// lastLoadTime starts at 0, the first pull is always accepted.
		if (busy) {
			stopRefresh();
			Toast.makeText(CommentPlayActivity.this, R.string.notice_load, Toast.LENGTH_LONG).show();
		} else {
			long now = Calendar.getInstance().getTimeInMillis();
			if (now - lastLoadTime > 3000) {
				lastLoadTime = now;
				handler.postDelayed(refreshTask, 2000);
			}
		}
		
	}
	
	//显示出错提示
	public void showErrorDialog(int errorId) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_play_title);
		builder.setMessage(errorId);
		builder.setNegativeButton(R.string.dialog_cancel,  new CommentPlayDialogCancelListener(CommentPlayActivity.this));
		builder.setPositiveButton(R.string.dialog_sure, new CommentPlayDialogOkListener(CommentPlayActivity.this));
		builder.create().show();
	}
	
	//请求发表评论
	public void requestComment(String url) {
		String prtString = null;
		// recId is used only when playId is 0. recordBean must already be set, because its uId is
		// sent. The text is read from commentEdit at send time.
		if (playId == 0) {
			prtString = RequestBuilder.buildCommentNoTouRequest(recordBean.getuId(), recId, commentEdit.getText().toString());
		} else {
			prtString = RequestBuilder.buildCommentNoTouRequest(recordBean.getuId(), playId, commentEdit.getText().toString());
		}
		Map<String,String> pMap = RequestBuilder.buildPostData(prefs, "COMMENT", prtString);
		JsonObjectRequest2 request = new JsonObjectRequest2(Method.POST, url, pMap, 
				new CommentPlayCommentResponseListener(CommentPlayActivity.this), 
				new CommentPlayCommentErrorListener(CommentPlayActivity.this));
		RequestQueueHolder.getRequestQueue().add(request);
	}
	
	//停止播放音频
	public void stopAudio() {
		// Acts only while audio is playing: it resets playState and the play icon, then calls
		// pause on the player.
		if (player.isPlaying()) {
			playState = 11;
			playButton.setImageResource(R.drawable.media_play);
			player.pause();
		}
	}
	
	//显示操作提示
	public void showNoticeDialog(int noticeId){
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle(R.string.noticedialog_title);
    	builder.setMessage(noticeId);
    	builder.setPositiveButton(R.string.dialog_sure, new CommentPlayNoticeListener(CommentPlayActivity.this));
    	builder.create().show();
    }
	
	//软键盘更替
	public void toggleKeyboard(){
		InputMethodManager im = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding uses the focused view's window token, so a view must have focus. When no input
		// view is active, the soft keyboard is toggled instead.
		if(im.isActive()){
			im.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }else{
        	im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
	}
	
	public void initActionBar(View v) {
		backButton = (ImageView)v.findViewById(R.id.image_page_back);
		backButton.setVisibility(View.VISIBLE);
		backButton.setBackgroundResource(R.drawable.returnto);
		backButton.setOnClickListener(new CommentPlayBackListener(CommentPlayActivity.this));
		titleText = (TextView)v.findViewById(R.id.text_title_name);
		// storyName comes from the "storyname" extra, which onCreate reads before it calls
		// setupActionBar.
		titleText.setText(storyName);
	}

	//初始化列表框
	public void initList(View header) {
		//初始化自定义的listview
		listView = (CustomDropImgListView)findViewById(R.id.list_comment);
		commentAdapter = new CommentPlayAdapter(CommentPlayActivity.this, comments);
		listView.setImageViews(storyImage, maskingImage);
		// Pull-to-load is enabled only when pageNum is at least 20. With the starting value 0, it
		// is disabled.
		if (pageNum < 20) {
			listView.setPullLoadEnable(false);
		} else {
			listView.setPullLoadEnable(true);
		}
		listView.setCListViewListener(this);
		// handler is created here. onKeyDown checks it for null because initList may not have run
		// yet.
		handler = new Handler();
		// The header is added before setAdapter, which older ListView versions require.
		listView.addHeaderView(header, null, true);
		listView.setAdapter(commentAdapter);
		listView.setOnScrollListener(new CommentPlayScrollListener(CommentPlayActivity.this));
		listView.setOnItemClickListener(new CommentPlayItemClickListener(CommentPlayActivity.this));
        // With no comments, a placeholder image in the header is shown instead.
        if (comments.size() == 0) {
        	occupiedImage.setVisibility(View.VISIBLE);
        }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_commentplay);
		activeInstance = this;
		prefs = getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE); 
		Bundle bundle = this.getIntent().getExtras();
		// The presence of a "playId" key decides which id is read. The intent must carry extras,
		// since bundle is used directly.
		if (bundle.containsKey("playId")) {
			playId = bundle.getInt("playId", 0);
		} else {
			recId = bundle.getInt("recId", 0);
		}
		storyName = bundle.getString("storyname");
		setupActionBar(R.layout.actionbar_universal);
		errorLayout = (LinearLayout)findViewById(R.id.linear_load_error);
		container = (RelativeLayout)findViewById(R.id.relative_comment_container);
		reloadText = (TextView)findViewById(R.id.text_loaderror_oncemore);
		reloadText.setOnClickListener(new CommentPlayReloadListener(CommentPlayActivity.this));
		player = new com.ke.tellthebaby.common.AudioPlayer2();
		// The completion listener is set on the player's underlying MediaPlayer right after the
		// player is created, before any playback.
		player.getMediaPlayer().setOnCompletionListener(new CommentPlayCompletionListener(CommentPlayActivity.this));
		requestPlayComment(ApiUrls.SERVICE_URL);
	}
	
	//按键监听
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
        	if (player != null) {
    			// A playing player is stopped, released and its reference cleared. release() below
    			// then runs only for a player that was not playing.
    			if (player.isPlaying()) {
    				player.stop();
    				player.release();
    				player = null;
    			}
    			if (player != null && player.getMediaPlayer() != null) {
    				player.release();
    			}
    		}
    		if (handler != null) {
                handler.removeCallbacks(refreshTask);
            }
    		finish();
    		return true;
        } else {
        	return super.onKeyDown(keyCode, event);
        }
    }
	
	@Override
	protected void onStop() {
		super.onStop();
		// Dismisses any progress dialog shown through AppUtils when the page stops being visible,
		// so a dialog for a request still in flight is not left on screen.
		AppUtils.dismissProgressDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (activeInstance == this) {
			activeInstance = null;
		}
	}
}
