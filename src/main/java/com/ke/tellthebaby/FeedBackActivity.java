/*
 * Collects feedback text and picked images, then submits the text through the base activity's
 * request flow under the "FEEDBACK" path. Picked images arrive in onActivityResult, which updates
 * imageUris (the list the grid adapter shows) and imagePaths together. A local broadcast receiver
 * registered between onStart and onStop handles delete messages. onDataLoaded handles the server
 * reply, and onKeyDown prompts before leaving while text or images are present.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.adapter.FeedbackAdapter;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.ExitNoticeDialog;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends BaseLocalActivity {

	private ImageView backView;
	private TextView titleView;
	private GridView imageGrid;

	private TextView submitView;
	TextView wordsCountView;
	EditText contentEdit;
	/**
	 * This is the word limit; onDataLoaded resets the counter text to this value after a
	 * successful submit.
	 */
	int maxWords = 500;
	List<String> imagePaths = new ArrayList<String>();

	FeedbackAdapter imageAdapter;

	/**
	 * pictureCount is static, so all instances share one value; initViews resets it to 0 for each
	 * new screen.
	 */
	public static void setPictureCount(int pictureCount) {
		FeedBackActivity.pictureCount = pictureCount;
	}

	private LocalBroadcastManager broadcastManager;
	private FeedBackDeleteReceiver deleteReceiver;

	@Override
	protected void initViews() {
		wordsCountView = (TextView) this
				.findViewById(R.id.text_feedback_wordscount);
		contentEdit = (EditText) this.findViewById(R.id.edit_feedback_content);
		contentEdit.addTextChangedListener(watcher);

		submitView = (TextView) this.findViewById(R.id.iv_set);
		submitView.setOnClickListener(new FeedBackSubmitClickListener(this));
		backView = (ImageView) this.findViewById(R.id.iv_back);
		titleView = (TextView) this.findViewById(R.id.tv_title_name);
		titleView.setText(getResources().getString(R.string.feedback_text_title));

		imageGrid = (GridView) this.findViewById(R.id.grid_feedback_imglist);
		// A trailing null entry is added first. Picked images are inserted at index 0, so the null
		// always stays last. A new screen starts with no pictures.
		imageUris.add(null);
		setPictureCount(0);
		imageAdapter = new FeedbackAdapter(this, imageUris);
		imageGrid.setAdapter(imageAdapter);
		imageGrid.setOnItemClickListener(new FeedBackImagePickListener(this));

		backView = (ImageView) this.findViewById(R.id.iv_back);
		backView.setOnClickListener(new FeedBackBackListener(this));
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean bean) {
		// An error code of "0" means success: the text is cleared, the counter shows 500 again and
		// a notice dialog opens. Any other code only shows the upload error toast. The loading
		// dialog is dismissed in both cases.
		if (bean.getErrCode().equals("0")) {
			contentEdit.setText("");
			wordsCountView.setText(String.valueOf(maxWords));
			ExitNoticeDialog.showExitNotice(this,R.string.dialog_feedback_message);
		} else {
			ToastHelper.showToast(this, R.string.upload_error);
		}

		if (UiUtils.isLoadingShowing()) {
			UiUtils.dismissLoadingDialog();
		}
	}

	@Override
	protected void initListeners() {
		// Dismisses any loading dialog and reports an upload error, which is the same end state as
		// a failed reply in onDataLoaded.
		if (UiUtils.isLoadingShowing()) {
			UiUtils.dismissLoadingDialog();
		}
		ToastHelper.showToast(this, R.string.upload_error);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_feedback;
	}

	@Override
	protected String getRequestPath() {
		return "FEEDBACK";
	}

	@Override
	protected String getRequestParam() {

		// 图片暂未做处理
		String param = RequestBuilder.buildFeedbackRequest(contentEdit
				.getText().toString(), "");
		return param;
	}

	List<Uri> imageUris = new ArrayList<Uri>();
	static int pictureCount = 0;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			Uri originalUri = data.getData();

			// 保存第一页选择图片图片地址
			pictureCount++;
			imageUris.add(0, originalUri);
			// Each pick goes to index 0, so the null slot moves back. After the third pick the
			// list is [u3, u2, u1, null] with size 4, and index 3 (the null) is dropped, leaving
			// three images and no slot.
			if (pictureCount == 3 && imageUris.size() == 4) {
				imageUris.remove(3);
			}

			String[] proj = { MediaStore.Images.Media.DATA };

			// 查询所选图片的文件路径
			Cursor cursor = getContentResolver().query(originalUri, proj, null, null, null);
			// The image's file path comes from the MediaStore DATA column for the returned Uri;
			// moveToFirst positions the cursor on the single matching row.
			int column_index = cursor
					.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

			cursor.moveToFirst();
			String img_path = cursor.getString(column_index);
			cursor.close();
			// One path is added per pick, at index 0 like its Uri, so a delete by position drops
			// both. onKeyDown uses this list to decide whether leaving needs a prompt.
			imagePaths.add(0, img_path);

			imageAdapter.notifyDataSetChanged();

		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	private TextWatcher watcher = new FeedBackTextWatcher(this);	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// 监听回退键
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean value;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// Leaving needs a prompt if any image path is kept or if the text is non-blank after
			// trim, so text made only of whitespace exits directly. Back is always reported as
			// handled, so the system never closes the screen on its own.
			if (imagePaths.size() > 0 || !contentEdit.getText().toString().trim().equals("")) {
				ExitNoticeDialog.showExitNotice(this,R.string.dialog_feedback_notimess);
			}else{
				finish();
			}
			value = true;
		} else {
			value = super.onKeyDown(keyCode, event);
		}
		return value;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// A new receiver is created and registered on each start and removed in onStop, so delete
		// broadcasts are handled only while the screen is started.
		broadcastManager = LocalBroadcastManager.getInstance(FeedBackActivity.this);
		deleteReceiver = new FeedBackDeleteReceiver(this);
		IntentFilter intentFilter = new IntentFilter("com.ke.tellthebaby.DeletePosition");
		broadcastManager.registerReceiver(deleteReceiver,intentFilter);
	}

	@Override
	protected void onStop() {
		super.onStop();
		broadcastManager.unregisterReceiver(deleteReceiver);
	}
}
