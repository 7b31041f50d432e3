/*
 * Handles the confirm button of the dialog shown when WeChat is unavailable, closing the UiUtils
 * loading dialog if it is showing.
 */
package com.ke.tellthebaby.wxapi;

import android.content.DialogInterface;

import com.ke.tellthebaby.util.UiUtils;

class WeChatUninstallDialogListener implements DialogInterface.OnClickListener {
	final WeChatApi wxApi;
	WeChatUninstallDialogListener(WeChatApi mWxApi) {
		super();
		wxApi = mWxApi;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if(UiUtils.isLoadingShowing()){
			UiUtils.dismissLoadingDialog();
		}
	}
}
