/*
 * Handles the reply to the WeChat access token request. When the JSON has access_token, it stores
 * the token and openid in WeChatApi's static fields and asks for the user profile; a reply without
 * the token, or one with a token but no openid, shows the failure dialog instead.
 */
package com.ke.tellthebaby.wxapi;

import android.content.Context;

import com.android.volley.Response;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONException;
import org.json.JSONObject;

class WeChatAccessTokenListener implements Response.Listener<JSONObject> {
	private final Context context;
	
	WeChatAccessTokenListener(Context context) {
		this.context = context;
	}

	public void handleTokenResponse(JSONObject response) {
		try {
			if (response.has("access_token")) {
				WeChatApi.accessToken = response.getString("access_token");
				WeChatApi.openId = response.getString("openid");
				WeChatApi.requestUserInfo(WeChatApi.accessToken, WeChatApi.openId, context);
			} else {
				UiUtils.showDialogTitle(context, R.string.dialog_welcome1, R.string.dialog_title1);
			}
		} catch (JSONException e) {
			UiUtils.showDialogTitle(context, R.string.dialog_welcome1, R.string.dialog_title1);
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		handleTokenResponse(response);
	}
}
