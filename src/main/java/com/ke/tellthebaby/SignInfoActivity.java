/*
 * Shows an event's details and sends the user's sign-up for it. getRequestPath and getRequestParam
 * supply ACTIVITYJOIN and the id in NetworkHelper.eventId. onDataLoaded fills the name, time,
 * address and join-total views from the reply's "activity" object and relabels the button when
 * joinStatus is 1. joinActivity separately posts an ACTIVITYJOININFO request to the queue from
 * RequestQueueHolder, with SignInResponseListener and SignInErrorListener taking the reply.
 * showSignUpDialog builds a custom confirm dialog whose buttons go to SignInConfirmListener and
 * SignInDismissListener.
 */
package com.ke.tellthebaby;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.SigninBean;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.request.JsonObjectRequest2;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 活动页面报名界面
 */
public class SignInfoActivity extends BaseActivity {
	
	private ImageView backButton;// 返回键
	Button signButton;// 报名键
	EditText numInput, telInput;// 报名信息输入框
	JSONObject response;
	String pendingInput;
	TextView acNameText, acTimeText, addressText, totalText;
	int joinStatus;

	/**
	 * The typed count as a number, or null after the notice when it is not one, for example "2a".
	 */
	Integer parseCount(String numStr) {
		// Also yields null for empty text, surrounding spaces or values past the int range such as
		// "3000000000"; a leading sign is accepted, so "-1" returns -1.
		try {
			return Integer.valueOf(numStr);
		} catch (NumberFormatException e) {
			ToastHelper.showToast(this, R.string.evevt_no_num);
			return null;
		}
	}

	/**
	 * 报名请求获取数据的方法
	 */
	public void joinActivity(int tel, int num, String acId) {
		
		SharedPreferences preferences = getSharedPreferences(
				"ttb_sharepreference", MODE_PRIVATE);
		// The body combines the saved preferences with the phone, count and event id under
		// operation name ACTIVITYJOININFO.
		Map<String, String> requestBody = RequestBuilder.buildPostData(preferences, "ACTIVITYJOININFO", RequestBuilder.buildJoinRequest(tel, num, acId));
		// 1 表示 POST 请求
		JsonObjectRequest2 request = new JsonObjectRequest2(1,
				ApiRequests.messageUrl, requestBody, new SignInResponseListener(this),
				new SignInErrorListener(this));
		RequestQueueHolder.getQueue().add(request);
	}

	@Override
	protected void onDataLoaded(Gson gson, BaseBean baseBean , LinearLayout networkLayout) {
		String errCode = baseBean.getErrCode();
		if (errCode.equals(Character.toString('0'))) {
			try {
				response = new JSONObject(baseBean.getMsg());
				SigninBean sibean = gson.fromJson(response.getString("activity"),
						SigninBean.class);
				acNameText.setText(sibean.getAcName());
				acTimeText.setText(sibean.getAcTime());
				addressText.setText(sibean.getAiAddress());
				// The total is turned to text through toString, so a null total throws into the
				// catch below, leaving this view and joinStatus unset.
				totalText.setText(getString(R.string.Introduce_text_helis)
						+ sibean.getJoinTotal().toString()
						+ getString(R.string.Introduce_text_Total));
				joinStatus = sibean.getJoinStatus();
				// Only status 1 changes the button text; any other value keeps the text from the
				// layout.
				if (joinStatus == 1) {
					signButton.setText(R.string.Introduce_text_go_ok);
				}
			} catch (Exception e) {
				// A parse failure only closes a wait dialog; views set before the failure keep
				// their new text.
				if (UiUtils.isWaitShowing()) {UiUtils.dismissWaitDialog();
				}
			}
		} else if (errCode.equals(Character.toString('2'))) {
			// Code "2" and every other non-zero code are handled alike, hiding the network layout.
			networkLayout.setVisibility(View.INVISIBLE);
		} else {
			networkLayout.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	protected void initViews() {
		acNameText = (TextView) findViewById(R.id.acName);
		acTimeText = (TextView) findViewById(R.id.acTime);
		addressText = (TextView) findViewById(R.id.aiAddress);
		totalText = (TextView) findViewById(R.id.joinTotal);
		telInput = (EditText) findViewById(R.id.Tel_editText);
		numInput = (EditText) findViewById(R.id.Num_editText);
		backButton = (ImageView) this.findViewById(R.id.image_signinfo_pageback);
		backButton.setOnClickListener(new SignInApplyClickListener(this));
		signButton = (Button) this.findViewById(R.id.Sign_btn);
		signButton.setOnClickListener(new SignInSubmitListener(this));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_sign_info;
	}
	@Override
	protected String getRequestPath() {
		return "ACTIVITYJOIN";
	}

	@Override
	protected void refreshData() {
		
	}
	@Override
	protected String getRequestParam() {
		// NetworkHelper.eventId must be a decimal int, or parseInt throws NumberFormatException.
		return RequestBuilder.buildAlbumIdRequest(Integer.parseInt(NetworkHelper.eventId));
	}

	public void showSignUpDialog() {
		Dialog signdialog;

		LinearLayout signdialogLayout = (LinearLayout) LayoutInflater.from(
				SignInfoActivity.this).inflate(R.layout.dialog_signup, null);
		// The custom layout is set on the window after show(), because an AlertDialog installs its
		// own content when first shown and would replace it otherwise.
		signdialog = new AlertDialog.Builder(SignInfoActivity.this).create();
		Button confirmButton = (Button) signdialogLayout
				.findViewById(R.id.signdialog_btn);
		confirmButton.setOnClickListener(new SignInConfirmListener(this, signdialog));
		Button  cancelButton= (Button) signdialogLayout
				.findViewById(R.id.signdialog_btn_no);
		cancelButton.setOnClickListener(new SignInDismissListener(this, signdialog));
		signdialog.show();
		signdialog.getWindow().setContentView(signdialogLayout);
	}
}
