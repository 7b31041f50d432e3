package com.ke.tellthebaby.request;

import android.content.Context;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.ToastHelper;

/**
 * A Volley error listener that shows the share_error toast in the given context for any failed
 * share request, whatever the error.
 */
class ShareErrorListener implements ErrorListener {

	private final Context context;

	ShareErrorListener(Context context) {
		this.context = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ToastHelper.showToast(context, R.string.share_error);
	}

}
