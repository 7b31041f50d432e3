package com.ke.tellthebaby.adapter;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ke.tellthebaby.ChooseStoryActivity;
import com.ke.tellthebaby.CreditsActivity;

/**
 * Opens ChooseStoryActivity for one baby and closes the dialog that holds the button.
 */
class ChooseStoryClickListener implements View.OnClickListener {
	ConvertAdapter adapter;
	private final int babyId;
	private final Dialog dialog;

	ChooseStoryClickListener(ConvertAdapter adapter, int babyId, Dialog dialog) {
		this.adapter = adapter;
		this.babyId = babyId;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		// The baby id travels under the extra key "BabychId"; the receiving screen must read that
		// exact key.
		intent.putExtra("BabychId", babyId);
		intent.setClass(adapter.context,
				ChooseStoryActivity.class);
		CreditsActivity c = new CreditsActivity();
		c.closeActivity();
		adapter.context.startActivity(intent);
		// Dismissed after startActivity, so the dialog stays open until the launch has been
		// requested.
		dialog.dismiss();
	}
}
