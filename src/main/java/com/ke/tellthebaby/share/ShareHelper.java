/*
 * Wraps the Tencent SDK for QQ login and for sharing to QQ and Qzone. The Tencent instance and the
 * token fields are static, so they are shared by all helpers. Login runs LoginListener, which
 * calls saveToken and then fetchUserInfo. UserInfoListener then writes the token and profile to
 * the "ttb_sharepreference" preferences and broadcasts. Share results go to ShareListener. context
 * must be an Activity for login and sharing because it is cast.
 */
package com.ke.tellthebaby.share;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.ke.tellthebaby.R;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

import org.json.JSONObject;

public class ShareHelper {
	/**
	 * Set by saveToken and read by UserInfoListener when it saves the profile.
	 */
	static String accessToken, expiresIn, openId;
	public Context context;
	SharedPreferences preferences;
	JSONObject userJson;
	SharedPreferences.Editor prefsEditor;
	LocalBroadcastManager broadcastManager;
	public static final void showToast(Activity activity, String msg) {
		activity.runOnUiThread(new ShowToastTask(activity, msg));
	}

	/**
	 * The toast currently shown by ShowToastTask. It is cancelled before a new one replaces it.
	 */
	static Toast toast;

	private static Tencent tencent;

	private UserInfo userInfo;

	/**
	 * Sent as req_type for Qzone shares. ShareListener suppresses the cancel toast when it is 5.
	 */
	int shareType = 1;

	public ShareHelper(Context context) {
		broadcastManager = LocalBroadcastManager.getInstance(context);
		this.context = context;
		// Each new helper replaces the static tencent instance.
		tencent = Tencent.createInstance("YOUR_TENCENT_APP_ID",
				context);
		preferences = context.getSharedPreferences("ttb_sharepreference",
				Context.MODE_PRIVATE);
	}

	public void login() {
		// Acts as a toggle: it starts a login when no valid session exists and logs out otherwise.
		if (!tencent.isSessionValid()) {
			tencent.login((Activity) context, "all", loginListener);
		} else {
			tencent.logout(context);
		}
	}

	public void logout() {
		tencent.logout(context);
	}

	public void shareQq(String title, String summary, String content,
			String url, String imgUrl) {
		Bundle bundle = new Bundle();
		bundle.putString("title", title);
		bundle.putString(
				"targetUrl", url);// 这条分享消息被好友点击后的跳转URL。
		// Summary and content are joined with a newline into one summary field.
		bundle.putString("summary", summary + "\n"
				+ content);
		bundle.putString("imageUrl", imgUrl);// 分享图片的URL或者本地路径
		bundle.putString("appName", context.getResources().getString(R.string.app_name));
		bundle.putInt("req_type", 1);
		sendToQq(bundle);
	}

	public void shareQzone(String title, String summary, String content,
			String url, String imgUrl) {
		final Bundle params = new Bundle();
		params.putInt("req_type", shareType);
		params.putString("title", title);
		params.putString("summary", summary + "\n"
				+ content);
		params.putString("targetUrl", url);
		ArrayList<String> imageUrls = new ArrayList<String>();
		imageUrls.add(imgUrl);
		// Qzone takes the image as a list, holding the single imgUrl.
		params.putStringArrayList("imageUrl", imageUrls);
		sendToQzone(params);
	}

	private void sendToQq(final Bundle params) {
		Activity act = (Activity) context;
		tencent.shareToQQ(act, params, shareListener);
	}

	private void sendToQzone(final Bundle params) {
		Activity act = (Activity) context;
		tencent.shareToQzone(act, params, shareListener);
	}


	/**
	 * Any JSON error is swallowed and leaves the earlier fields partly overwritten. The session is
	 * only updated when all three values are non-empty.
	 */
	public static void saveToken(JSONObject response) {
		try {
			accessToken = response.getString("access_token");
			expiresIn = response.getString("expires_in");
			openId = response.getString("openid");
			if (!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(expiresIn)
					&& !TextUtils.isEmpty(openId)) {
				tencent.setAccessToken(accessToken, expiresIn);
				tencent.setOpenId(openId);
			}
		} catch (Exception e) {
		}
	}

	final void fetchUserInfo() {
		// Does nothing without a valid session, so it depends on saveToken having set the token
		// first.
		if (tencent != null && tencent.isSessionValid()) {
			IUiListener listener = new UserInfoListener(this);
			userInfo = new UserInfo(context, tencent.getQQToken());
			userInfo.getUserInfo(listener);
		}
	}
	/**
	 * Field initializers run before the constructor body. The listeners only keep this helper and
	 * read its context and preferences later, when callbacks arrive.
	 */
	public IUiListener loginListener = new LoginListener(this);

	public static final boolean isAppInstalled(Context context,
			String packagename) {
		// The application info lookup throws NameNotFoundException for a missing package, which
		// leaves installed false.
		boolean installed = false;
		try {
			context.getPackageManager().getApplicationInfo(packagename, 8192);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return installed;
	}

	IUiListener shareListener = new ShareListener(this);
}
