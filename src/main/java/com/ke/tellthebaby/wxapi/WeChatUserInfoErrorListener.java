/*
 * Ignores user profile request failures, so nothing is saved or broadcast.
 */
package com.ke.tellthebaby.wxapi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WeChatUserInfoErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
