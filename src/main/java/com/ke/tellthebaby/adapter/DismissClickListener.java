/*
 * Click handler for a ConvertAdapter dialog that only dismisses the dialog it was built with.
 */
package com.ke.tellthebaby.adapter;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
	ConvertAdapter adapter;
	private final Dialog dialog;

	DismissClickListener(ConvertAdapter adapter, Dialog dialog) {
		this.adapter = adapter;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
