/*
 * Reports a failed disclaimer request from requestDisclaimer by showing the error string as a
 * toast; the error details are not used.
 */
package com.ke.tellthebaby.util;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.R;

class DisclaimerErrorListener implements Response.ErrorListener {
	final SharePopupWindow2 owner;

	DisclaimerErrorListener(SharePopupWindow2 owner) {
		this.owner = owner;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastHelper.showToast(owner.context, R.string.error);
	}
}
