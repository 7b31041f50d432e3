/*
 * A dialog click listener whose onClick ignores every button and click.
 */
package com.ke.tellthebaby.request;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
