package com.ke.tellthebaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ke.tellthebaby.util.UiUtils;

/**
 * Receives the local "ImgDownLoad" notice that a third-party login stored the profile, then sends the REGISTER request.
 */
class LoginImgDownloadReceiver extends BroadcastReceiver {
	final LoginActivity activity;

	LoginImgDownloadReceiver(LoginActivity activity) {
		this.activity = activity;
	}

	/**
	 * Only load_result true sends the request. The error notices (WeChat cancel or deny) carry
	 * "error" instead; their toast is already shown by the sender.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("com.ke.tellthebaby.ImgDownLoad")
				&& intent.getBooleanExtra("load_result", false)) {
			UiUtils.showLoadingDialog(activity, R.string.dialog_text_login);
			activity.requestData();
		}
	}
}
