/*
 * Handles the result of a Tencent login. Each outcome gives the user feedback, and a non-empty
 * JSON result is passed to onJsonResult for subclasses to use.
 */
package com.ke.tellthebaby.share;

import android.widget.Toast;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.util.UiUtils;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

class BaseLoginListener implements IUiListener {
	final ShareHelper shareHelper;
	BaseLoginListener(ShareHelper helper) { shareHelper = helper; }

	@Override
	public void onComplete(Object response) {
		// A null or empty JSON result shows the dialog_welcome1 dialog and skips onJsonResult. Any
		// other result shows dialog_welcome first.
		if (response == null) {
			UiUtils.showDialogTitle(shareHelper.context, R.string.dialog_welcome1,
					R.string.dialog_title1);
			return;
		}
		JSONObject jsonResponse = (JSONObject) response;
		if (jsonResponse != null && jsonResponse.length() == 0) {
			UiUtils.showDialogTitle(shareHelper.context, R.string.dialog_welcome1,
					R.string.dialog_title1);
			return;
		} else {
			UiUtils.showDialogTitle(shareHelper.context, R.string.dialog_welcome,
					R.string.dialog_title);
			onJsonResult((JSONObject) response);
		}
	}

	/**
	 * Empty by default. LoginListener overrides it to store the token and fetch the user profile.
	 */
	protected void onJsonResult(JSONObject response) {
	}

	/**
	 * Error and cancel both toast a message and dismiss the progress dialog.
	 */
	@Override
	public void onError(UiError e) {
		Toast.makeText(shareHelper.context, R.string.errcode_fail1, Toast.LENGTH_SHORT)
				.show();
		UiUtils.dismissProgressDialog();
	}

	@Override
	public void onCancel() {
		Toast.makeText(shareHelper.context, R.string.errcode_cancel, Toast.LENGTH_SHORT)
				.show();
		UiUtils.dismissProgressDialog();
	}
}
