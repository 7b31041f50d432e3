/*
 * Shows a level-title page and lets the user share the title. initViews takes the title
 * description and image path from the intent extras and binds the views and three click handlers.
 * getRequestPath and getRequestParam give BaseActivity the LEVEL path and a type "3" parameter;
 * the level reply arrives in onDataLoaded, which fills the nickname, grade text, avatar and sex
 * icon. shareTitle posts a TITLESHARE request for the intent's ttId with its own success and error
 * listeners.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.LevelBean;
import com.ke.tellthebaby.customview.CustomRoundImageView;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 等级称号页面
 */
public class TitleStatisticsActivity extends BaseActivity {

	// 标题
	TextView nameView;
	/**
	 * gradeView holds the grade_gx text followed by the nickname.
	 */
	TextView gradeView;
	TextView backView;
	TextView descView;

	// 图片
	CustomRoundImageView avatarView;
	/**
	 * imageView shows the title image from the ttImgPath extra; avatarView shows the user's head
	 * image from the level reply.
	 */
	CustomRoundImageView imageView;

	ImageView sexView;

	// 按钮
	Button flauntButton;
	Button cancelButton;

	/**
	 * Holds the parsed msg object of the last successful level reply.
	 */
	JSONObject msgJson;

	String desc;
	String imagePath;

	public static int count;

	String pendingText;

	/** 请求数据类型 */
	@Override
	protected String getRequestParam() {
		return RequestBuilder.buildTypeRequest("3");
	}

	/** 请求路径 */
	@Override
	protected String getRequestPath() {
		return "LEVEL";
	}

	/** 刷新数据 */
	@Override
	protected void refreshData() {
	}

	/** 初始化控件 */
	@Override
	protected void initViews() {
		// 被炫耀描述内容
		Intent intent = getIntent();
		desc = intent.getStringExtra("ttDesc");
		imagePath = intent.getStringExtra("ttImgPath");

		nameView = (TextView) this.findViewById(R.id.User_Name);
		gradeView = (TextView) this.findViewById(R.id.User_Name_two);
		backView = (TextView) this.findViewById(R.id.back_text);
		descView = (TextView) this.findViewById(R.id.ttDesc);
		sexView = (ImageView) this.findViewById(R.id.User_sex);
		avatarView = (CustomRoundImageView) this
				.findViewById(R.id.UserTitle_imageV);
		imageView = (CustomRoundImageView) this.findViewById(R.id.ttImgPath);

		backView.setOnClickListener(new TitleBackClick(this));
		flauntButton = (Button) this.findViewById(R.id.flaunt);
		flauntButton.setOnClickListener(new TitleActionClick(this));
		cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new TitleCloseClick(this));

		// The title image and description come from the intent, so they show before the level
		// request returns.
		ApiRequests.loadPlaceholderRoundImage(imagePath, imageView);
		descView.setText(desc);
	}

	/** 处理收到的数据 */
	@Override
	protected void onDataLoaded(Gson gson, BaseBean baseBean,
			LinearLayout layout) {
		// "0" fills the views, "2" shows a notice toast, and any other code shows the error
		// layout.
		String errCode = baseBean.getErrCode();

		if (errCode.equals("0")) {
			try {
				// msg is itself a JSON string; its levelBean key holds a nested JSON string that
				// Gson turns into a LevelBean.
				msgJson = new JSONObject(baseBean.getMsg());
				LevelBean levelBean = gson.fromJson(
						msgJson.getString("levelBean"), LevelBean.class);
				nameView.setText(levelBean.getuNickName().toString());

				// The grade line is the grade_gx string with the nickname appended directly, with
				// no separator.
				gradeView.setText(new StringBuilder(getString(R.string.grade_gx)).append(
						levelBean.getuNickName().toString()).toString());

				ApiRequests.loadPlaceholderRoundImage(
						levelBean.getuHeadImgUrl().toString(), avatarView);

				// A uSex of 1 shows the dad icon; any other value, such as 0 or 2, shows the mom
				// icon.
				if (levelBean.getuSex().intValue() == 1) {
					sexView.setBackgroundResource(R.drawable.dad);
				} else {
					sexView.setBackgroundResource(R.drawable.mom);
				}
			} catch (Exception e) {
				// Any parse or view failure only closes the wait dialog; the views keep what they
				// showed before, and no message appears.
				if (UiUtils.isWaitShowing()) {
					UiUtils.dismissWaitDialog();
				}
			}
		} else if (errCode.equals("2")) {
			// "2" gets a notice_load toast; every other non-"0" code makes the passed layout
			// visible instead.
			ToastHelper.showToast(TitleStatisticsActivity.this,
					R.string.notice_load);
		} else {
			layout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 等级称号炫耀
	 */
	@SuppressWarnings("unchecked")
	public void shareTitle() {

		// The wait dialog opens before the request is built and is not closed in this method.
		UiUtils.showWaitDialog(TitleStatisticsActivity.this);

		Intent intent = getIntent();
		// A missing ttId extra yields -1, which is still sent as the request id.
		int ttId = intent.getIntExtra("ttId", -1);

		String reqData = RequestBuilder.buildTtIdRequest(ttId);

		// The post body combines prefs, the TITLESHARE action and the ttId payload, and is posted
		// to ApiRequests.messageUrl.
		Map<String, String> map = RequestBuilder.buildPostData(prefs, "TITLESHARE",
				reqData);

		// 建立、响应等级称号分享结果
		JsonObjectRequest2 titleShareRequst = new JsonObjectRequest2(Method.POST,
				ApiRequests.messageUrl, map,
				new TitleShareResponseListener(TitleStatisticsActivity.this),
				new TitleShareErrorListener(TitleStatisticsActivity.this));

		// Volley runs the request asynchronously on the shared queue; the result arrives in
		// TitleShareResponseListener or TitleShareErrorListener.
		RequestQueueHolder.getQueue().add(titleShareRequst);
	}

	/** 设置布局内容 */
	@Override
	protected int getLayoutId() {
		return R.layout.activity_title_statistics;
	}
}
