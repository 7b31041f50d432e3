/*
 * Lists the audio recordings stored in the local StoryDatabase, plays them through PlayerService,
 * and uploads or shares them. onCreateView sets the play-list mode to 5, then initViews reads the
 * database into recordList and hands it to a RecordAdapter, which reports taps through onPlayClick
 * and onUploadClick. An upload runs in two steps: UploadTask sends the audio file and reports
 * through onUploaded, which keeps the returned audId in audioId. upload then posts a record that
 * links that audio id to the story id and creation time of the entry at clickedPosition. The
 * uploading flag stops a second upload from starting until the flag is cleared.
 */
package com.ke.tellthebaby.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.adapter.RecordActionListener;
import com.ke.tellthebaby.adapter.RecordAdapter;
import com.ke.tellthebaby.model.RecordModel;
import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.storage.StoryDatabase;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.SharePopupWindow;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;
import com.ke.tellthebaby.util.UploadCallback;
import com.ke.tellthebaby.util.UploadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class RecordStoryFragment extends Fragment implements RecordActionListener, UploadCallback {

	TextView countText;
	/**
	 * Index of the entry being uploaded; buildUploadBody reads it after the file upload returns.
	 */
	int clickedPosition;
	RecordAdapter adapter;
	List<RecordModel> recordList = new ArrayList<RecordModel>();
	private ListView listView;
	private TextView emptyText;

	private int audioId; // 音频编号
	boolean uploading = false; // 上传状态标识
	public SharedPreferences sharedPreferences;
	public View rootView;
	/**
	 * -1 until onCreateView sets it to 5; playRecord compares it with NetworkHelper.playListType
	 * to decide whether the cached play list still belongs to this screen.
	 */
	private int currentMode = -1;

	int pendingIndex;

	public RecordStoryFragment() {

	}

	// 加载本地录制记录
	public void loadRecords() {
		String nameStr, cTime;
		int recId, uploaded;
		// 加入录制的数据。
		try {
			StoryDatabase storyDB = new StoryDatabase(getActivity());
			storyDB.open();
			// Columns are read by position: 1 name, 2 record id as text, 4 creation time, 5 file
			// path, 6 upload flag, 8 story id.
			Cursor cur = storyDB.queryAllStories();
			if (cur.getCount() > 0) {
				if (cur.moveToFirst()) {
					for (int i = 0; i < cur.getCount(); i++) {
						File audioFile = new File(cur.getString(5));
						// Rows whose file is gone or has zero bytes are skipped, so recordList can
						// be shorter than the cursor and adapter positions need not match cursor
						// rows.
						if (audioFile.exists() && audioFile.length() > 0) {
							nameStr = cur.getString(1);
							recId = Integer.valueOf(cur.getString(2));
							cTime = cur.getString(4);
							uploaded = cur.getInt(6);
							RecordModel record = new RecordModel();
							record.setRecName(nameStr);
							record.setRecCTime(cTime);
							record.setIsUpload(String.valueOf(uploaded));
							record.setAddress(cur.getString(5));
							record.setStoryId(cur.getInt(8));
							record.setRecId(recId);
							recordList.add(record);
						}
						// The cursor also advances for skipped rows; without this the loop would
						// read the same row again.
						cur.moveToNext();
					}
					listView.setVisibility(View.VISIBLE);
				} else {// 一条记录都没有
					emptyText.setVisibility(View.VISIBLE);
				}
			} else {// 一条记录都没有
				emptyText.setVisibility(View.VISIBLE);
			}
			storyDB.close();
			if (cur != null)
				cur.close();
		} catch (Exception e) {
			// Any failure, such as a non-numeric id in column 2, ends loading with a notice toast
			// and keeps the rows already added to recordList.
			ToastHelper.showToast(getActivity(), R.string.notice);
		}
	}

	@Override
	public void onPlayClick(int position) {
		playRecord(position);
	}

	@Override
	public void onUploadClick(RecordModel record, String[] imgstr, int index) {
		// Both upload and share need the isLogin flag in the shared preferences; otherwise only a
		// login toast is shown.
		if (sharedPreferences.getBoolean("isLogin", false)) { // 如果已经登录
			// An upload flag of "1" means the recording is already uploaded, so a share popup
			// opens with the first image string instead of a new upload.
			if (record.getIsUpload().equals("1")) {
				// 显示分享界面
				SharePopupWindow pop = new SharePopupWindow(getActivity(), imgstr[0], record.getRecId(), getResources().getString(R.string.wx_share_content),
						record.getAddress());
				pop.showAtLocation(listView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			} else if (!uploading) { // 如果当前没有上传任务
				// The file name is the part of the record name before the first underscore, plus
				// the creation time, plus ".mp3"; a name "story_1" with time "T" gives
				// "storyT.mp3".
				String[] items = record.getRecName().split("_");
				UploadTask task = new UploadTask(getActivity(), sharedPreferences);
				task.setCallback(this);
				task.execute(items[0] + record.getRecCTime() + ".mp3");
				// The index and the flag are set right after the task starts; while uploading is
				// true, further taps on unuploaded entries do nothing.
				clickedPosition = index;
				uploading = true;
			}
		} else {
			ToastHelper.showToast(getActivity(), R.string.notice_login);
		}
	}

	// 文件上传完毕
	@Override
	public void onUploaded(String result) {
		try {
			// The response must be a JSON object with an integer audId; any parse error counts as
			// a failed upload and clears the flag so the user can try again.
			JSONObject aObject = new JSONObject(result);
			audioId = aObject.getInt("audId");
			upload(); // 创建录音内容后端的数据表记录
		} catch (Exception e) { // 上传失败
			ToastHelper.showToast(getActivity(), R.string.upload_error);
			uploading = false;
		}
	}

	@Override
	public void onUploadStatus(boolean uploadd) {
		// Lets UploadTask report its running state; besides a failed onUploaded, this is the only
		// path shown that clears uploading.
		uploading = uploadd;
	}

	protected int getLayoutId() {
		return R.layout.fragment_record_story;
	}

	public void confirmDelete(final int position) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
		dialog.setTitle(R.string.dialog_local_title);
		dialog.setMessage(R.string.local_text_deleteNotice);
		// The position is handed to the positive-button listener; this method itself removes
		// nothing.
		dialog.setPositiveButton(R.string.local_dialog_sure, new RecordStoryDeleteListener(this,position));
		dialog.setNegativeButton(R.string.local_dialog_cancel, new RecordStoryCancelListener(this));
		AlertDialog alert = dialog.create();
		alert.show();
	}

	protected void initViews() {
		// The empty text and list view are looked up before loadRecords runs, because loadRecords
		// switches their visibility.
		emptyText = (TextView) rootView.findViewById(R.id.text_nothave_notice);
		listView = (ListView) rootView.findViewById(R.id.rec_story_list);
		loadRecords();
		countText = (TextView) rootView.findViewById(R.id.rec_story_count_tv);
		// Shows the number of playable recordings in brackets, such as "(3)"; it is set once here.
		countText.setText("(" + String.valueOf(recordList.size()) + ")");
		adapter = new RecordAdapter(getActivity(), recordList);
		adapter.setListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemLongClickListener(new RecordStoryLongClickListener(this));
	}

	// 播放本地录音
	public void playRecord(int index) {
		// Branches: same mode as last play, so the cached playlist is reused and the player
		// prepared; another mode, so the cache is cleared and rebuilt and the service started;
		// first play, so the cache is built and the service started. Each branch stores the index
		// in playingOrder.
		if (NetworkHelper.playingOrder!="") { // 有已下载过的历史记录
			if (NetworkHelper.playListType == currentMode) { // 上一次播放的记录是当前正在浏览的记录
				// Each branch fills the same NetworkHelper and PlayerService statics; cover and
				// owner fall back to empty strings when the avatar URL or nickname is not saved.
				NetworkHelper.offlineMode = true;
				RecordModel record = recordList.get(index);
				PlayerService.dataSource = record.getAddress();
				NetworkHelper.playingRecId = record.getRecId();
				NetworkHelper.playingTitle = record.getRecName();
				NetworkHelper.lastName = "record";
				NetworkHelper.playingCover = sharedPreferences.getString("userHeadImgUrl", "");
				NetworkHelper.playingOwner = sharedPreferences.getString("userNickname", ""); 
				NetworkHelper.playingOrder=String.valueOf(index);
				// No service intent is sent in this branch; only prepareMedia is called with the
				// new data source.
				PlayerService.prepareMedia();
			} else {
				NetworkHelper.playListType = currentMode;
				// playListType is updated before the cache is rebuilt, so the next play from this
				// screen takes the first branch.
				NetworkHelper.clearRecords(getActivity()); // 清除之前的历史录音
				NetworkHelper.cacheRecordModels(recordList, getActivity(), sharedPreferences);
				NetworkHelper.offlineMode = true;
				RecordModel record = recordList.get(index);
				PlayerService.dataSource = record.getAddress();
				Intent requestFirstPlay = new Intent(getActivity(),
						PlayerService.class);
				NetworkHelper.playingRecId = record.getRecId();
				NetworkHelper.playingTitle = record.getRecName();
				NetworkHelper.lastName = "record";
				NetworkHelper.playingCover = sharedPreferences.getString("userHeadImgUrl", "");
				NetworkHelper.playingOwner = sharedPreferences.getString("userNickname", "");
				NetworkHelper.playingOrder=String.valueOf(index);
				getActivity().startService(requestFirstPlay);
			}
		} else { // 第一次操作
			NetworkHelper.cacheRecordModels(recordList, getActivity(), sharedPreferences);
			NetworkHelper.offlineMode = true;
			RecordModel record = recordList.get(index);
			PlayerService.dataSource = record.getAddress();
			Intent requestFirstPlay = new Intent(getActivity(),
					PlayerService.class);
			NetworkHelper.playingRecId = record.getRecId();
			NetworkHelper.playingTitle = record.getRecName();
			NetworkHelper.lastName = "record";
			NetworkHelper.playingCover = sharedPreferences.getString("userHeadImgUrl", "");
			NetworkHelper.playingOwner = sharedPreferences.getString("userNickname", ""); 
			NetworkHelper.playingOrder=String.valueOf(index);
			getActivity().startService(requestFirstPlay);
		}
	}

	// 发送录音数据
	protected String buildUploadBody() {
		// Reads the entry at clickedPosition, so recordList must not change between onUploadClick
		// and the server response.
		return RequestBuilder.buildAudioRecordRequest(
				audioId,
				recordList.get(clickedPosition).getStoryId(),
				recordList.get(clickedPosition).getRecCTime());
	}

	// 获得内容编号
	protected String getUploadTag() {
		return "UPLOADREC";
	}

	public void upload() {
		// The wait dialog is shown only when none is showing, so repeated calls do not stack
		// dialogs.
		if (!UiUtils.isWaitShowing()) {
			UiUtils.showWaitDialog(getActivity());
		}
		String content = buildUploadBody(); // 生成内容消息体

		// RequestBuilder.buildPostData combines the tag UPLOADREC, the JSON body and the shared
		// preferences into the POST fields.
		Map<String, String> postDatas = RequestBuilder.buildPostData(
				sharedPreferences, getUploadTag(), content);

		JsonObjectRequest2 postRequest = new JsonObjectRequest2(
				Method.POST, // 请求方式为POST
				ApiRequests.messageUrl, // 请求网址
				postDatas, // 提交内容
				new RecordStoryUploadResponseListener(this),
				new RecordStoryUploadErrorListener(this));
		// 将请求添加到请求队列中，启动网络连接操作
		RequestQueueHolder.getQueue().add(postRequest);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 更新模式
		currentMode = 5;
		// Only the first screen to open claims the mode; a mode that is already set stays until
		// playRecord replaces it.
		if (NetworkHelper.playListType == -1) { // 尚未选择过模式
			NetworkHelper.playListType = currentMode; // 设为当前模式
		}
		rootView = inflater.inflate(getLayoutId(), null);
		sharedPreferences = getActivity().getSharedPreferences(
				"ttb_sharepreference", getActivity().MODE_PRIVATE);
		initViews();
		return rootView;
	}

}
