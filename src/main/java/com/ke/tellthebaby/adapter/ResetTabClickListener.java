/*
 * Moves the static CreditsActivity.viewPager back to its first page, then dismisses the dialog;
 * that static field must already be set.
 */
package com.ke.tellthebaby.adapter;

import android.app.Dialog;
import android.view.View;

import com.ke.tellthebaby.CreditsActivity;

class ResetTabClickListener implements View.OnClickListener {
	ConvertAdapter adapter;
	private final Dialog dialog;

	ResetTabClickListener(ConvertAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		CreditsActivity.viewPager.setCurrentItem(0);
		dialog.dismiss();
	}
}
