/*
 * Starts Weibo login as soon as it is built: it opens the app's private preferences into static
 * fields that the auth and user-info listeners write to, then calls authorize on the given
 * SsoHandler with a WeiboLoginAuthListener.
 */
package com.ke.tellthebaby.wbapi;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

public class WeiboLoginHelper {
	static Oauth2AccessToken accessToken;
	Context context;
	LocalBroadcastManager broadcastManager;
	public static SharedPreferences prefs;
	public static SharedPreferences.Editor prefsEditor;
	private WeiboLogoutListener logoutListener =  new WeiboLogoutListener(this);	
	
	public WeiboLoginHelper(Context context,SsoHandler sLogin,AuthInfo authInfo) {
		this.context = context;
		broadcastManager = LocalBroadcastManager.getInstance(context);
		// Static, so each new helper replaces the preferences and editor that every pending
		// callback uses.
		prefs = context.getSharedPreferences("ttb_sharepreference",Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		sLogin.authorize(new WeiboLoginAuthListener(this));
	}
}
