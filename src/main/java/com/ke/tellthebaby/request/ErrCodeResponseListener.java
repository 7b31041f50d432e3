package com.ke.tellthebaby.request;

import com.android.volley.Response.Listener;
import com.google.gson.Gson;
import com.ke.tellthebaby.bean.BaseBean;

import org.json.JSONObject;

/**
 * Casts each Volley response to JSONObject, parses it with Gson into a BaseBean and compares the
 * error code with "0". A response without an error code throws NullPointerException.
 */
class ErrCodeResponseListener implements Listener {
	@Override
	public void onResponse(Object response) {
		checkErrCode((JSONObject) response);
	}

	public void checkErrCode(JSONObject jsonObject) {
		BaseBean bean = new Gson().fromJson(jsonObject.toString(), BaseBean.class);
		bean.getErrCode().equals("0");
	}
}
