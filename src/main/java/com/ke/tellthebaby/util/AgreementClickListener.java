/*
 * Handles a tap on the agreement button by queuing the disclaimer POST through the owning popup,
 * then showing the wait dialog.
 */
package com.ke.tellthebaby.util;

import android.view.View;

import com.ke.tellthebaby.request.ApiRequests;

class AgreementClickListener implements View.OnClickListener {
	final SharePopupWindow2 owner;

	AgreementClickListener(SharePopupWindow2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.requestDisclaimer(ApiRequests.messageUrl);
		// Only DisclaimerResponseListener dismisses this wait dialog, once a reply arrives and is
		// parsed.
		UiUtils.showWaitDialog(owner.context);
	}
}
