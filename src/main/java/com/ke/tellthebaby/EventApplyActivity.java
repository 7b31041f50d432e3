/*
 * Shows an event page in a WebView with an apply button whose label and action depend on the
 * event's join and end status. The four intent extras are copied into static NetworkHelper fields,
 * and the rest of initViews reads those fields rather than the extras, so a launch without all
 * four reuses the values from an earlier launch.
 */
package com.ke.tellthebaby;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ke.tellthebaby.util.NetworkHelper;

public class EventApplyActivity extends Activity {

	//Views
	WebView webView;
	Button applyButton;
	private ImageView backButton;
	LinearLayout container;
	private ImageView shareButton;
	
	//Basics
	String acId;
	String acInfo;
	String joinStatus;
	String isEnd;
	public SharedPreferences prefs;
	
	public void initViews() {
		container = (LinearLayout)findViewById(R.id.linear_eveapply_container);
		Intent mIntent = getIntent();
		acId = mIntent.getStringExtra("AcId");
		acInfo = mIntent.getStringExtra("AcInfo");
		joinStatus = mIntent.getStringExtra("joinStatus");
		isEnd = mIntent.getStringExtra("isEnd");
		
		// All four extras must be present to overwrite the static values; one missing extra leaves
		// every field as it was.
		if(acId!=null&&acInfo!=null&&joinStatus!=null&&isEnd!=null){
			NetworkHelper.eventId = acId;
			NetworkHelper.userHeadImgUrl = acInfo;
			NetworkHelper.userNickName = joinStatus;
			NetworkHelper.userId = isEnd;
		}

		webView = (WebView) findViewById(R.id.Event_WebView);
		webView.getSettings().setJavaScriptEnabled(true);
		// The page URL comes from NetworkHelper.userHeadImgUrl, which holds the AcInfo extra.
		webView.loadUrl(NetworkHelper.userHeadImgUrl);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new EventApplyWebViewClient(this));

		applyButton = (Button) findViewById(R.id.ApplyNow);
		// userNickName holds joinStatus and userId holds isEnd. An open event ("0") gets
		// SignInfoClickListener when not joined and SignSuccessClickListener when joined; an ended
		// event ("1") only changes the label, and other values leave the button as laid out.
		if (NetworkHelper.userNickName.equals("0")) {
			if (NetworkHelper.userId.equals("0")) {
				applyButton.setText(getString(R.string.Introduce_text_go));
				applyButton.setOnClickListener(new SignInfoClickListener(this));
			} else if (NetworkHelper.userId.equals("1"))
				applyButton.setText(getString(R.string.evevt_end));
		} else if (NetworkHelper.userNickName.equals("1")) {
			if (NetworkHelper.userId.equals("0")) {
				applyButton.setText(getString(R.string.Introduce_text_go_ok));
				applyButton.setOnClickListener(new SignSuccessClickListener(this));
			} else if (NetworkHelper.userId.equals("1"))
				applyButton.setText(getString(R.string.evevt_end));
		}
		
		backButton = (ImageView) findViewById(R.id.image_eveapply_pageback);
		backButton.setOnClickListener(new EventApplyCloseClickListener(this));
		
		shareButton = (ImageView) findViewById(R.id.image_eveapply_share);
		shareButton.setOnClickListener(new ShareActivityClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_event_apply);
		prefs =  getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
		initViews();
	}
}
