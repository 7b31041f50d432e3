/*
 * Saves the Weibo profile of the logged-in user and announces it. A non-empty JSON reply marks the
 * user as logged in, stores nickname, location, gender and avatar URL through WeiboLoginHelper's
 * static editor, commits, then sends a local ImgDownLoad broadcast with load_result true. SDK
 * errors are ignored.
 */
package com.ke.tellthebaby.wbapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class WeiboUserInfoListener implements RequestListener {
	final WeiboLoginHelper loginHelper;

	WeiboUserInfoListener(WeiboLoginHelper loginHelper) {
		this.loginHelper = loginHelper;
	}

	@Override
	public void onComplete(String response) {
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject user = new JSONObject(response);
				// If any getString below throws, isLogin and the earlier puts stay uncommitted in
				// the shared editor and no broadcast goes out.
				WeiboLoginHelper.prefsEditor.putBoolean("isLogin", true);
				WeiboLoginHelper.prefsEditor.putString("wb_nickname",user.getString("name")); // 新浪微博昵称
				WeiboLoginHelper.prefsEditor.putString("wb_location",user.getString("location")); // 所在地区
				WeiboLoginHelper.prefsEditor.putString("wb_gender",user.getString("gender")); // 性别
				WeiboLoginHelper.prefsEditor.putString("wb_headImgUrl",user.getString("profile_image_url")); // 头像
				WeiboLoginHelper.prefsEditor.commit();
				Intent intent = new Intent();
				intent.setAction("com.ke.tellthebaby.ImgDownLoad");
				Bundle bundle = new Bundle();
				bundle.putBoolean("load_result", true);
				intent.putExtras(bundle);
				loginHelper.broadcastManager.sendBroadcast(intent);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
	}
}
