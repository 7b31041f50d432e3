/*
 * Reads the reply of a Weibo request and clears the stored token preferences when its JSON result
 * field equals true, ignoring case. An empty reply does nothing, malformed JSON is only logged,
 * and a request error shows the logout hint toast.
 */
package com.ke.tellthebaby.wbapi;

import android.text.TextUtils;
import android.widget.Toast;

import com.ke.tellthebaby.R;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;

import org.json.JSONException;
import org.json.JSONObject;

class WeiboLogoutListener implements RequestListener {
	final WeiboLoginHelper loginHelper;

	WeiboLogoutListener(WeiboLoginHelper loginHelper) {
		this.loginHelper = loginHelper;
	}

	@Override
	public void onComplete(String response) {
		if (!TextUtils.isEmpty(response)) {
			try {
				JSONObject obj = new JSONObject(response);
				String value = obj.getString("result");
				if ("true".equalsIgnoreCase(value)) {
					// clearToken relies on the editor created by the last saveToken call.
					WeiboTokenStore.clearToken(loginHelper.context);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onWeiboException(WeiboException e) {
		String mess = loginHelper.context.getResources().getString(
				R.string.wb_logout_hint);
		Toast.makeText(loginHelper.context, mess, Toast.LENGTH_LONG).show();
	}
}
