/*
 * On click, gives the owning CriticismAdapter's cancelView a pressed background and white text,
 * then dismisses that adapter's dialog. Both fields are read from the owner when the click
 * arrives.
 */
package com.ke.tellthebaby.adapter;

import android.graphics.Color;
import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class DialogDismissListener extends DebouncedClickListener {

	final CriticismAdapter owner;

	DialogDismissListener(CriticismAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onDebouncedClick(View v) {
		owner.cancelView.setBackgroundResource(R.drawable.dialog_text_press);
		owner.cancelView.setTextColor(Color.WHITE);
		owner.dialog.dismiss();
	}

}
