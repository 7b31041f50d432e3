/*
 * Runs the first-time guide, where the user sets a baby birthday and sex and may set an avatar.
 * initViews fills the nickname and avatar from prefs according to the login type and wires the
 * controls. finishGuide sends birthday and sex through the base activity's request to
 * "UPDATEUSER", and a successful reply saves them and opens HomeActivity. Avatar changes flow
 * through onActivityResult: an image from tempIconFile or a picked Uri is cropped into iconFile,
 * then shrunk by saveLowResIcon and uploaded by AvatarUploadTask.
 */
package com.ke.tellthebaby;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.AvatarUploadTask;
import com.ke.tellthebaby.util.ToastHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

public class GuidePageActivity extends BaseLocalActivity implements
		View.OnTouchListener {

	TextView birthdayView;
	TextView boyView;
	TextView girlView;
	private TextView nicknameView;
	private Button confirmButton;
	private Button cancelButton;
	private CustomRoundImageView iconView;
	// 图片bitmap形式
	private Bitmap iconBitmap;
	private SharedPreferences.Editor prefsEditor;

	// 暂存拍照得到的图片路径
	File tempIconFile = new File(
			Environment.getExternalStorageDirectory().getPath() + "/.ttbhelp",
			"custom_user_icon_temp.jpg");
	// 截取头像后的路径
	private File iconFile = new File(
			Environment.getExternalStorageDirectory().getPath() + "/.ttbhelp",
			"custom_user_icon.jpg");

	// 宝宝出生日期
	String birthday = "2015-1-1";
	// 宝宝性别
	String sex = "1";
	// 登录方式
	private int loginType = -1;

	@Override
	protected void initViews() {
		// loginType defaults to -1. Values 0 to 2 prefill the nickname from prefs, 3 clears it,
		// and any other value leaves the layout's text.
		loginType = prefs.getInt("loginType", -1);

		birthdayView = (TextView) this.findViewById(R.id.text_guide_birthday);
		birthdayView.setOnTouchListener(this);

		boyView = (TextView) this.findViewById(R.id.text_guide_boy);
		boyView.setOnClickListener(new GuideBoySelectListener(this));

		girlView = (TextView) this.findViewById(R.id.text_guide_girl);
		girlView.setOnClickListener(new GuideGirlSelectListener(this));

		nicknameView = (TextView) this
				.findViewById(R.id.text_guide_nickname);

		if (loginType == 0 || loginType == 1 || loginType == 2) {
			nicknameView.setText(prefs.getString(
					"userNickname", ""));
		} else if (loginType == 3) {
			nicknameView.setText("");
		}

		iconView = (CustomRoundImageView) this.findViewById(R.id.img_guide_icon);

		ApiRequests.loadRoundImage(
				prefs.getString("userHeadImgUrl", ""),
				iconView);
		iconView.setOnClickListener(new GuideNextListener(this));

		confirmButton = (Button) this.findViewById(R.id.btn_guide_sure);
		confirmButton.setOnClickListener(new GuideFinishListener(this));
		cancelButton = (Button) this.findViewById(R.id.btn_guide_cancel);
		cancelButton.setOnClickListener(new GuideDoneListener(this));
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean bean) {

		// Only an error code of "0" stores birthday and sex in prefs and moves to HomeActivity,
		// finishing this screen so back does not return to it. Other codes show a network error
		// and keep the guide open.
		if (bean.getErrCode().equals("0")) {

			// 存储后续修改或手动提交的宝宝信息
			prefsEditor = prefs.edit();
			prefsEditor.putString("babybirthday", birthday);
			prefsEditor.putString("babysex", sex);
			prefsEditor.commit();

			Intent it = new Intent(this, HomeActivity.class);
			startActivity(it);
			finish();
		} else {
			ToastHelper.showToast(this, R.string.netword_error);
		}

	}

	/**
	 * Ends the guide: sends the birthday and sex, and the reply opens the home page.
	 */
	void finishGuide() {
		requestData();
	}

	@Override
	protected void initListeners() {
		ToastHelper.showToast(this, R.string.netword_error);

	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_guide;
	}

	@Override
	protected String getRequestPath() {
		String path = "UPDATEUSER".toString();
		return path;
	}

	@Override
	protected String getRequestParam() {
		// The values sent are the current fields, which are "2015-1-1" and "1" unless they are
		// replaced before the request.
		String param = "";
		param = RequestBuilder.buildBabyInfoRequest(birthday, sex);

		return param;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Only ACTION_DOWN on the birthday view opens the picker, preset to today's date.
		// Returning true consumes every touch event, so all other events do nothing.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
			case R.id.text_guide_birthday:
				Calendar calendar = Calendar.getInstance();
				new DatePickerDialog(this, new BirthdaySetListener(this),
						calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH)).show();
				break;
			}
		}
		return true;

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void startCrop(Uri data) {
		// Asks a crop activity for a 1:1 crop scaled to 640 by 640, written to iconFile rather
		// than returned in the Intent; its result comes back with request code 3.
		Intent it = new Intent("com.android.camera.action.CROP");
		it.setDataAndType(data, "image/*");
		it.putExtra("crop", "true");

		it.putExtra("aspectX", 1);
		it.putExtra("aspectY", 1);
		it.putExtra("outputX", 640);
		it.putExtra("outputY", 640);

		it.putExtra("return-data", false);
		it.putExtra("noFaceDetection", true);
		it.putExtra("scaleUpIfNeeded", true);
		it.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(iconFile));

		startActivityForResult(it, 3);
	}

	// 初始化Dialog选项

	final void initAndLoad() {
		CharSequence[] items = {
				getResources().getString(R.string.dialog_mine_item1),
				getResources().getString(R.string.dialog_mine_item2) };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.dialog_mine_title);
		builder.setItems(items, new GuidePhotoSourceListener(this));

		builder.setNegativeButton(R.string.dialog_cancel,
				new GuideNoopDialogListener(this));
		AlertDialog photoDialog = builder.create();
		photoDialog.show();
	}

	// 生成压缩后的头像文件，0表示成功，1表示异常
	private int saveLowResIcon() {
		int state = 0;
		BitmapFactory.Options options;
		try {
			options = new BitmapFactory.Options();
			// With inJustDecodeBounds set, this first decode only fills the size fields and
			// returns no bitmap; the second decode reads the pixels.
			options.inJustDecodeBounds = true;

			iconBitmap = BitmapFactory.decodeFile(Environment
					.getExternalStorageDirectory().getPath()
					+ "/.ttbhelp/"
					+ "custom_user_icon.jpg", options);
			options.inSampleSize = 1;
			options.inDensity = 120;
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			options.inJustDecodeBounds = false;
			iconBitmap = BitmapFactory.decodeFile(Environment
					.getExternalStorageDirectory().getPath()
					+ "/.ttbhelp/"
					+ "custom_user_icon.jpg", options);
			File lowResFile = new File(Environment
					.getExternalStorageDirectory().getPath()
					+ "/.ttbhelp",
					"custom_user_icon_low.jpg");
			// Any older low-res file is deleted so that the new output replaces it.
			if (lowResFile.exists()) {
				lowResFile.delete();
			}
			FileOutputStream out = new FileOutputStream(lowResFile);
			try {
				if (out != null) {
					iconBitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
					out.flush();
				}
			} finally {
				out.close();
			}
		} catch (Exception ignore) {
			state = 1;
		}
		return state;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result code of 0 (RESULT_CANCELED) shows an error toast and skips all request codes.
		if (resultCode == 0) {
			ToastHelper.showToast(this, R.string.error_mine_photo1);
		} else if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// Code 1 crops the image saved at tempIconFile.
				startCrop(Uri.fromFile(tempIconFile));
				break;
			case 2:
				// Code 2 crops the Uri returned by the picker; without data it only shows an
				// error.
				if (data != null) {
					// 获得图片选择器返回的URI

					// 开启剪切图片行为
					startCrop(data.getData());
				} else {
					ToastHelper.showToast(GuidePageActivity.this,
							R.string.error_mine_photo);
					break;
				}
				break;
			case 3:
				// Code 3 runs after the crop: the low-res file is uploaded if it was written, and
				// otherwise the full cropped file is uploaded.
				boolean isLowRes = saveLowResIcon() == 0 ? true : false;
				// 上传头像
				if (isLowRes) {
					new AvatarUploadTask(this, prefs, iconView, false)
							.execute("custom_user_icon_low.jpg");
				} else {
					new AvatarUploadTask(this, prefs, iconView, false)
							.execute("custom_user_icon.jpg");
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
