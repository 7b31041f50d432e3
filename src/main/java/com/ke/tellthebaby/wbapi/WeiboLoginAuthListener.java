/*
 * Handles the result of the Weibo authorization started by WeiboLoginHelper. On a valid token it
 * stores it through WeiboTokenStore, records the uid in the helper's preferences and requests the
 * user's profile, whose reply WeiboUserInfoListener saves; a cancel, an invalid token and an SDK
 * error only show a toast.
 */
package com.ke.tellthebaby.wbapi;

import android.os.Bundle;
import android.widget.Toast;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.ToastHelper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.openapi.UsersAPI;

class WeiboLoginAuthListener implements WeiboAuthListener {
	final WeiboLoginHelper loginHelper;

	WeiboLoginAuthListener(WeiboLoginHelper loginActivity) {
		this.loginHelper = loginActivity;
	}

	@Override
	public void onCancel() {
		String mess = loginHelper.context.getResources().getString(
				R.string.wb_cancle_hint);
		Toast.makeText(loginHelper.context, mess, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onComplete(Bundle values) {
		// Kept in the static WeiboLoginHelper.accessToken, so the token outlives this listener.
		WeiboLoginHelper.accessToken = Oauth2AccessToken.parseAccessToken(values);
		if (WeiboLoginHelper.accessToken != null	&& WeiboLoginHelper.accessToken.isSessionValid()) {
			WeiboTokenStore.saveToken(loginHelper.context,WeiboLoginHelper.accessToken);
			// A non-numeric uid throws here, before the profile request and the uid save.
			long uid = Long.parseLong(WeiboLoginHelper.accessToken.getUid());
			UsersAPI userAPI = new UsersAPI(loginHelper.context,"YOUR_WEIBO_APP_KEY",WeiboLoginHelper.accessToken);
			userAPI.show(uid, new WeiboUserInfoListener(loginHelper));
			// prefsEditor is static and set by the WeiboLoginHelper constructor, which has run
			// before this callback can arrive.
			WeiboLoginHelper.prefsEditor.putString("wb_uid",WeiboLoginHelper.accessToken.getUid());
			WeiboLoginHelper.prefsEditor.commit();
			ToastHelper.showToast(loginHelper.context,R.string.dialog_title);
		} else {
			ToastHelper.showToast(loginHelper.context,R.string.dialog_title1);
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		Toast.makeText(loginHelper.context, e.getMessage(), Toast.LENGTH_SHORT)
				.show();
	}
}
