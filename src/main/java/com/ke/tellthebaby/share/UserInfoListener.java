package com.ke.tellthebaby.share;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives the Tencent user-info response after login and saves the session and profile in one
 * preferences commit. It then sends the local broadcast "com.ke.tellthebaby.ImgDownLoad" with
 * load_result true. Cancel and error are ignored, so nothing is saved or broadcast in those cases.
 */
class UserInfoListener implements IUiListener {
	final ShareHelper shareHelper;

	UserInfoListener(ShareHelper helper) {
		shareHelper = helper;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Object response) {
		// Assumes the response is a JSONObject, and stores it on the helper so the editor and the
		// profile stay together.
		shareHelper.userJson = (JSONObject) response;
		shareHelper.prefsEditor = shareHelper.preferences.edit();
		// The token fields come from ShareHelper.saveToken, which LoginListener calls before
		// fetchUserInfo.
		shareHelper.prefsEditor.putString("token", ShareHelper.accessToken);
		shareHelper.prefsEditor.putString("expires", ShareHelper.expiresIn);
		shareHelper.prefsEditor.putString("openId", ShareHelper.openId);
		// A missing or unreadable nickname is stored as "stranger".
		if (shareHelper.userJson.has("nickname")) {
			try {
				shareHelper.prefsEditor.putString("nickname", shareHelper.userJson
						.getString("nickname"));
			} catch (JSONException e) {
				shareHelper.prefsEditor.putString("nickname", "stranger");
				e.printStackTrace();
			}
		} else {
			shareHelper.prefsEditor.putString("nickname", "stranger");
		}
		// When the response has a figureurl key, the value saved under "figureurl" is read from
		// figureurl_qq_2. If that key is absent or the read fails, the string "null" is stored.
		if (shareHelper.userJson.has("figureurl")) {
			try {
				shareHelper.prefsEditor.putString("figureurl", shareHelper.userJson
						.getString("figureurl_qq_2"));
			} catch (JSONException e) {
				shareHelper.prefsEditor.putString("figureurl", "null");
				e.printStackTrace();
			}
		} else {
			shareHelper.prefsEditor.putString("figureurl", "null");
		}
		// A missing or unreadable gender is stored as the string "null".
		if (shareHelper.userJson.has("gender")) {
			try {
				shareHelper.prefsEditor.putString("gender", shareHelper.userJson
						.getString("gender"));
			} catch (JSONException e) {
				shareHelper.prefsEditor.putString("gender", "null");
				e.printStackTrace();
			}
		} else {
			shareHelper.prefsEditor.putString("gender", "null");
		}
		// 用户所在的省和城市
		try {
			// If province cannot be read, city is skipped as well, and any earlier values for
			// these keys are kept.
			shareHelper.prefsEditor.putString("province", shareHelper.userJson
					.getString("province"));
			shareHelper.prefsEditor.putString("city", shareHelper.userJson
					.getString("city"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Everything is committed at once, before the broadcast, so receivers can read the saved
		// values.
		shareHelper.prefsEditor.commit();
		Intent intent = new Intent();
		intent.setAction("com.ke.tellthebaby.ImgDownLoad");
		Bundle bundle = new Bundle();
		bundle.putBoolean("load_result", true);
		intent.putExtras(bundle);
		shareHelper.broadcastManager.sendBroadcast(intent);
	}

	@Override
	public void onError(UiError e) {
	}
}
