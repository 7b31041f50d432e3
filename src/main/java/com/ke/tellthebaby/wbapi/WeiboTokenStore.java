/*
 * Persists the Weibo uid, token and expiry time in the app's shared preferences file, and clears
 * that file. The editor is created only by saveToken, so clearToken needs an earlier save in the
 * same process.
 */
package com.ke.tellthebaby.wbapi;

import android.content.Context;
import android.content.SharedPreferences;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class WeiboTokenStore {
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor prefsEditor;
	
	public static void clearToken(Context context) {
		if (context != null) {
			// clear removes every key in the file, not only the three token keys.
			prefsEditor.clear();
			prefsEditor.commit();
		}
	}

	public static void saveToken(Context context, Oauth2AccessToken accessToken) {
		prefs = context.getSharedPreferences("ttb_sharepreference",Context.MODE_APPEND);
		prefsEditor = prefs.edit();
		prefsEditor.putString("uid", accessToken.getUid());
		prefsEditor.putString("access_token", accessToken.getToken());
		prefsEditor.putLong("expires_in", accessToken.getExpiresTime());
		prefsEditor.commit();
	}
}
