package com.ke.tellthebaby.wbapi;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WeiboImageErrorListener implements Response.ErrorListener {
	final ShareWeiboActivity activity;

	WeiboImageErrorListener(ShareWeiboActivity acty) {
		activity = acty;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
