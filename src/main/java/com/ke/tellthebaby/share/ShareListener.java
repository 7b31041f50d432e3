/*
 * Reports the outcome of a QQ or Qzone share with a toast on the UI thread. On success it also
 * calls ApiRequests to record the share.
 */
package com.ke.tellthebaby.share;

import android.app.Activity;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.request.ApiRequests;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareListener implements IUiListener {
	final ShareHelper shareHelper;
	ShareListener(ShareHelper helper) { shareHelper = helper; }

	@Override
	public void onCancel() {
		// No cancel toast when shareType is 5.
		if (shareHelper.shareType != 5) {
			ShareHelper.showToast((Activity) shareHelper.context,
					shareHelper.context.getResources()
							.getString(R.string.errcode_cancel));
		}
	}

	@Override
	public void onComplete(Object response) {
		ShareHelper.showToast((Activity) shareHelper.context,
				shareHelper.context.getResources().getString(
						R.string.errcode_success));
		// The share is recorded only while ApiRequests.pendingShareType is not -1. It is sent with
		// messageUrl, 0 and the helper's preferences.
		if (ApiRequests.pendingShareType != -1) {
			ApiRequests.sendUpdateStoryShare(ApiRequests.messageUrl, 0,
					shareHelper.preferences);
		}
	}

	@Override
	public void onError(UiError e) {
		ShareHelper.showToast((Activity) shareHelper.context,
				shareHelper.context.getResources().getString(
						R.string.errcode_fail1));
	}
}
