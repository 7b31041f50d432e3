/*
 * Parses the disclaimer reply in two stages with Gson: the outer JSON becomes a BaseBean, and when
 * its errCode is "0" the msg string is parsed again as a DisclaimerBean whose title and text go to
 * showAlert. Every path first closes the wait dialog if it is showing.
 */
package com.ke.tellthebaby.util;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.BaseBean;
import com.ke.tellthebaby.bean.DisclaimerBean;

import org.json.JSONObject;

class DisclaimerResponseListener implements Response.Listener {
	final SharePopupWindow2 owner;

	DisclaimerResponseListener(SharePopupWindow2 owner) {
		this.owner = owner;
	}

	public void handleDisclaimer(JSONObject json) {
		final Gson gson = new Gson();
		BaseBean baseBean = gson.fromJson(json.toString(), BaseBean.class);
		// Any errCode other than "0" is handled as a failure with the error toast.
		if (baseBean.getErrCode().equals("0")) {
			// A parse failure of msg, or a null bean from it, throws inside this block and ends in
			// the catch with the error toast.
			try {
				DisclaimerBean bean = gson.fromJson(baseBean.getMsg(), DisclaimerBean.class);
				if (UiUtils.isWaitShowing()) {
					UiUtils.dismissWaitDialog();
				}
				owner.showAlert(bean.getdTitle(), bean.getdInfo());
			} catch (Exception e) {
				if (UiUtils.isWaitShowing()) {
					UiUtils.dismissWaitDialog();
				}
				ToastHelper.showToast(owner.context, R.string.error);
			}
		} else {
			if (UiUtils.isWaitShowing()) {
				UiUtils.dismissWaitDialog();
			}
			ToastHelper.showToast(owner.context, R.string.error);
		}
	}

	@Override
	public void onResponse(Object response) {
		// The raw Listener type passes an Object, which is cast to JSONObject here.
		handleDisclaimer((JSONObject) response);
	}
}
