/*
 * Receives WeChat callbacks for both login and sharing. onCreate reads wx_state from preferences,
 * defaulting to 2, and a state of 0 means login: a success trades the auth code for an access
 * token through WeChatApi, while a cancel or denial shows a failure toast and broadcasts
 * ImgDownLoad with an error code. Any other state is treated as a share reply: a success may
 * report the share to the server, and every outcome shows a result toast. The activity finishes
 * after each reply.
 */
package com.ke.tellthebaby.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.request.ApiRequests;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	private int wxState;
	private SharedPreferences prefs;
	private String authCode;
	private LocalBroadcastManager broadcastManager;
	/**
	 * The authorization code and grant type are appended to this prefix in onResp.
	 */
	private String accessTokenUrl = WeChatApi.apiHost + "/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		broadcastManager = LocalBroadcastManager.getInstance(this);
		prefs = getSharedPreferences("ttb_sharepreference", Context.MODE_PRIVATE);
		wxState = prefs.getInt("wx_state", 2);
		WeChatApi.getApi().handleIntent(getIntent(), this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// recycleShareThumb skips a thumbnail that shareWebpage has already recycled.
		WeChatApi.recycleShareThumb();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		WeChatApi.getApi().handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		switch (req.getType()) {
		default:
			break;
		}
	}

	@Override
	public void onResp(BaseResp resp) {
		// Stays 0 in login mode; in share mode every branch sets a string resource before the
		// toast below.
		int result = 0;
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			if (wxState == 0) {
				authCode = ((SendAuth.Resp) resp).code;
				// Example: code abc gives the prefix followed by
				// code=abc&grant_type=authorization_code.
				WeChatApi.requestAccessToken(accessTokenUrl + "code=" + authCode + "&grant_type=authorization_code", this);
			} else {
				// A pendingShareType of -1 means no share is pending, so nothing is reported to
				// the server.
				if (ApiRequests.pendingShareType != -1) {
					ApiRequests.sendUpdateStoryShare(ApiRequests.messageUrl, 0,	prefs);
					result = R.string.errcode_success;
				} else {
					result = R.string.errcode_success;
				}
			}
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			if (wxState == 0) {
				Toast.makeText(this, R.string.errcode_fail, Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				intent.setAction("com.ke.tellthebaby.ImgDownLoad");
				Bundle bundle = new Bundle();
				// The receiver gets error 1 for a user cancel and error 2 for a denial below.
				bundle.putInt("error", 1);
				intent.putExtras(bundle);
				broadcastManager.sendBroadcast(intent);
			} else {
				result = R.string.errcode_cancel;
			}
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			if (wxState == 0) {
				Toast.makeText(this, R.string.errcode_fail, Toast.LENGTH_LONG).show();
				Intent intent = new Intent();
				intent.setAction("com.ke.tellthebaby.ImgDownLoad");
				Bundle bundle = new Bundle();
				bundle.putInt("error", 2);
				intent.putExtras(bundle);
				broadcastManager.sendBroadcast(intent);
			} else {
				result = R.string.errcode_deny;
			}
			break;
		default:
			if (wxState == 0) {
				Toast.makeText(this, R.string.errcode_fail, Toast.LENGTH_LONG).show();
			} else {
				result = R.string.errcode_unknown;
			}
			break;
		}
		// Both branches finish; only share mode shows the result toast first.
		if (wxState != 0) {
			Toast.makeText(this, result, Toast.LENGTH_LONG).show();
			finish();
		}else{
			finish();
		}
	}
}
