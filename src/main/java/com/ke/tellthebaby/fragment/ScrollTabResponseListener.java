/*
 * Volley success handler for the scroll tab fragment. It closes the wait dialog if it is showing,
 * parses the reply into a BaseBean, and passes the Gson instance, the bean and the error layout to
 * the fragment's handleResponse.
 */
package com.ke.tellthebaby.fragment;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.util.UiUtils;

import org.json.JSONObject;

class ScrollTabResponseListener implements Response.Listener<JSONObject> {

	final ScrollTabHolderFragment fragment;

	ScrollTabResponseListener(ScrollTabHolderFragment fragment) {
		this.fragment = fragment;
	}

	public void handleResponse(JSONObject response) {
		if (UiUtils.isWaitShowing()) {
			UiUtils.dismissWaitDialog();
		}
		Gson gson = new Gson();
		BaseBean base = gson.fromJson(response.toString(), BaseBean.class);
		fragment.handleResponse(gson, base, fragment.errorLayout);
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
}
