/*
 * Ends the share when the image download fails by showing the share error toast and finishing the
 * activity that queued the request, so no share is attempted.
 */
package com.ke.tellthebaby.wbapi;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.ToastHelper;

class WeiboImageErrorListener implements Response.ErrorListener {
	final ShareWeiboActivity activity;

	WeiboImageErrorListener(ShareWeiboActivity acty) {
		activity = acty;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastHelper.showToast(activity, R.string.share_error);
		activity.finish();
	}
}
