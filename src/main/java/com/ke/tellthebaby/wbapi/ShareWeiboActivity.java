/*
 * Receives story details in its launch extras, downloads the story image through the shared Volley
 * queue and hands it to WeiboShareHelper, which sends the share to the Weibo app with this
 * activity as the caller. The Weibo app's answer comes back as a new intent, which the share API
 * routes into onResponse to toast the outcome and finish. The paused and intentReceived flags
 * close the screen when the user comes back without an answer.
 */
package com.ke.tellthebaby.wbapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.android.volley.toolbox.ImageRequest;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.request.RequestQueueHolder;
import com.ke.tellthebaby.util.ToastHelper;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.constant.WBConstants;

public class ShareWeiboActivity extends Activity implements IWeiboHandler.Response {

	/**
	 * Set before the Weibo answer is handled, so that the resume following that intent does not
	 * finish the activity ahead of onResponse.
	 */
	private boolean intentReceived = false;
	private boolean paused = false;
	
	/**
	 * Success and failure both arrive through the queue's callbacks; the 0, 0 sizes ask Volley to
	 * decode the image without downscaling.
	 */
	public void downloadAndShare(String imgUrl, String storyUrl,String storyName, String storyContent, WeiboShareHelper helper) {
		ImageRequest ir = new ImageRequest(imgUrl,new WeiboImageListener(this,helper,storyName,storyUrl),
				0, 0, Bitmap.Config.ARGB_8888,	new WeiboImageErrorListener(this));
		RequestQueueHolder.getQueue().add(ir);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		String imgUrl = extras.getString("imgUrl");
		String storyUrl = extras.getString("url");
		String storyName = extras.getString("storyName");
		String storyContent = extras.getString("storyContent");
		WeiboShareHelper helper = new WeiboShareHelper(this);
		downloadAndShare(imgUrl,storyUrl, storyName,storyContent, helper);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);

		// 来自微博客户端的回调
		intentReceived = true;
		// Uses the static shareApi that was set when onCreate built the WeiboShareHelper; the
		// handler argument routes the result into onResponse.
		WeiboShareHelper.shareApi.handleWeiboResponse(intent, this);
	}


	@Override
	public void onResponse(BaseResponse baseResp) {
		// Any other error code leaves the activity open.
		switch (baseResp.errCode) {
		case WBConstants.ErrorCode.ERR_OK:
			ToastHelper.showToast(this, R.string.share_ok);
			finish();
			break;
		case WBConstants.ErrorCode.ERR_CANCEL:
			ToastHelper.showToast(this, R.string.wb_share_cancle);
			finish();
			break;
		case WBConstants.ErrorCode.ERR_FAIL:
			ToastHelper.showToast(this, R.string.share_error);
			finish();
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The next onResume is a return from the Weibo app.
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Back from the Weibo app without its answer; the first resume still waits for the picture.
		if(paused && !intentReceived){
			finish();
		}
	}
}
