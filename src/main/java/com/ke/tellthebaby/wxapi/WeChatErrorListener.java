/*
 * Ignores access token request failures; nothing is shown or retried.
 */
package com.ke.tellthebaby.wxapi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WeChatErrorListener implements Response.ErrorListener {

	@Override
	public void onErrorResponse(VolleyError error) {
	}

}
