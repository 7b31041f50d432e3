/*
 * Positive-button handler for showAlert's dialog; it does nothing, so the button only closes the
 * alert.
 */
package com.ke.tellthebaby.util;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
	final SharePopupWindow2 owner;

	EmptyDialogClickListener(SharePopupWindow2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

	}
}
