/*
 * Saves the WeChat profile returned by the userinfo request into the preferences that WeChatApi
 * holds, then broadcasts ImgDownLoad with load_result true. A reply without openid is dropped.
 * Missing or unreadable fields get a fallback: stranger for the nickname and the text null for the
 * others, while sex is stored as one of two fixed literals.
 */
package com.ke.tellthebaby.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

class WeChatUserInfoListener implements Response.Listener<JSONObject> {

	@Override
	public void onResponse(JSONObject response) {
		saveUserInfo(response);
	}

	public void saveUserInfo(JSONObject response) {
		boolean hasInfo = response.has("openid");
		// The outer catch swallows any exception, so a failure before the broadcast leaves no
		// trace and sends nothing.
		try {
			if (hasInfo) {
				// A fresh editor is taken from the prefs set in the WeChatApi constructor, which
				// must have run first.
				WeChatApi.prefsEditor = WeChatApi.prefs.edit();
				WeChatApi.prefsEditor.putString("wx_openid",response.getString("openid"));
				if (response.has("nickname")) {
					try {
						WeChatApi.prefsEditor.putString("wx_nickname",response.getString("nickname"));
					} catch (JSONException e) {
						WeChatApi.prefsEditor.putString("wx_nickname","stranger");
						e.printStackTrace();
					}
				} else {
					WeChatApi.prefsEditor.putString("wx_nickname", "stranger");
				}
				if (response.has("headimgurl")) {
					try {
						WeChatApi.prefsEditor.putString("wx_headimgurl",response.getString("headimgurl"));
					} catch (JSONException e) {
						WeChatApi.prefsEditor.putString("wx_headimgurl", "null");
						e.printStackTrace();
					}
				} else {
					WeChatApi.prefsEditor.putString("wx_headimgurl", "null");
				}
				if (response.has("sex")) {
					try {
						// Only the string 1 selects the first literal; any other value, such as 2
						// or 0, selects the second.
						if (response.getString("sex").equals("1")) {
							WeChatApi.prefsEditor.putString("wx_sex", "\ufffd\ufffd");
						} else {
							WeChatApi.prefsEditor.putString("wx_sex", "\u016e");
						}
					} catch (JSONException e) {
						WeChatApi.prefsEditor.putString("wx_sex", "null");
						e.printStackTrace();
					}
				} else {
					WeChatApi.prefsEditor.putString("wx_sex", "null");
				}
				// One try covers all four fields, so the first failure rewrites all four with
				// optString, keeping those that exist and using the text null for the rest.
				try {
					WeChatApi.prefsEditor.putString("wx_province",response.getString("province"));
					WeChatApi.prefsEditor.putString("wx_city",response.getString("city"));
					WeChatApi.prefsEditor.putString("wx_country",response.getString("country"));
					WeChatApi.prefsEditor.putString("wx_unionid",response.getString("unionid"));
				} catch (JSONException e) {
					WeChatApi.prefsEditor.putString("wx_province",response.optString("province", "null"));
					WeChatApi.prefsEditor.putString("wx_city",response.optString("city", "null"));
					WeChatApi.prefsEditor.putString("wx_country",response.optString("country", "null"));
					WeChatApi.prefsEditor.putString("wx_unionid",response.optString("unionid", "null"));
					e.printStackTrace();
				}
				WeChatApi.prefsEditor.commit();
				Intent intent = new Intent();
				intent.setAction("com.ke.tellthebaby.ImgDownLoad");
				Bundle bundle = new Bundle();
				bundle.putBoolean("load_result", true);
				intent.putExtras(bundle);
				WeChatApi.broadcastManager.sendBroadcast(intent);
			}
		} catch (Exception e) {
		}
	}
}
