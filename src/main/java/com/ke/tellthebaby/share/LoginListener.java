/*
 * After a non-empty login result, stores the access token on the static Tencent session and then
 * requests the user's profile.
 */
package com.ke.tellthebaby.share;

import org.json.JSONObject;

class LoginListener extends BaseLoginListener {
	final ShareHelper shareHelper;
	LoginListener(ShareHelper helper) { super(helper); shareHelper = helper; }
	@Override
	protected void onJsonResult(JSONObject response) {
		ShareHelper.saveToken(response);
		shareHelper.fetchUserInfo();
	}
}
