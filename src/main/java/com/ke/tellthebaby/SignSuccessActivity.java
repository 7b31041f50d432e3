/*
 * Shows the join code for the event in NetworkHelper.eventId, fetched under path SHOWJOINCODE.
 * Code "0" shows the reply's joinCode, "2" shows a fallback notice in the same text view, "1"
 * shows the network layout, and any other code changes nothing. This class sets the look button's
 * listener only inside showJoinCode, so it has none from here until a "0" or "2" reply arrives.
 */
package com.ke.tellthebaby;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.request.RequestBuilder;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

/**
 *报名成功后的页面（报名码显示页面）
 */
public class SignSuccessActivity extends BaseActivity {
   
	ImageView backButton;
	TextView codeText;
	Button lookButton;
	private JSONObject response;
	@Override
	protected void onDataLoaded(Gson gson, BaseBean baseBean, LinearLayout networkLayout) {
		String errCode = baseBean.getErrCode();
		if (errCode.equals(Character.toString('0'))) {
			try {
				response = new JSONObject(baseBean.getMsg());
				showJoinCode(response.getString("joinCode").toString());
			} catch (Exception e) {
				// A parse failure closes any wait dialog and shows no code.
				if (UiUtils.isWaitShowing()) {UiUtils.dismissWaitDialog();
				}
			}
			} 
		else if (errCode.equals(Character.toString('2'))) {
			showJoinCode(getString(R.string.evevt_no_cs));
		} else if (errCode.equals(Character.toString('1'))) {
			networkLayout.setVisibility(View.VISIBLE);
		}
	}
		
  /*
   * 显示报名码
   */
	public void showJoinCode(String joinCode) {
		// Both views are looked up on every call, and the listener is replaced each time.
		codeText = (TextView) this.findViewById(R.id.MaNum);
		codeText.setText(joinCode);
		lookButton = (Button) this.findViewById(R.id.look_btn);
		lookButton.setOnClickListener(new SignSuccessApplyListener(this));
	}
	
	@Override
	protected void initViews() {
		backButton = (ImageView) this.findViewById(R.id.image_signsuccess_pageback);
		backButton.setOnClickListener(new SignSuccessBackListener(this));
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_sign_success;
	}
	@Override
	protected String getRequestPath() {
		return "SHOWJOINCODE";
	}
	@Override
	protected void refreshData() {
		
	}
	@Override
	protected String getRequestParam() {
		// NetworkHelper.eventId must be a decimal int, or parseInt throws NumberFormatException.
		return RequestBuilder.buildAlbumIdStatusRequest(Integer.parseInt(NetworkHelper.eventId));
	}
}
