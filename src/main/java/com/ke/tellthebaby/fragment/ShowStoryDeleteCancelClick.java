/*
 * Handles the cancel choice of a delete dialog. After a debounced click it restyles one option as
 * pressed and closes the dialog, and it leaves the fragment's records untouched.
 */
package com.ke.tellthebaby.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class ShowStoryDeleteCancelClick extends DebouncedClickListener {


	final ShowStoryFragmnet showStoryFragmnet;
	private final TextView firstOption;
	private final TextView secondOption;
	/**
	 * The dialog this handler closes; it is dismissed on each call to onDebouncedClick.
	 */
	private final Dialog dialog;



	ShowStoryDeleteCancelClick(ShowStoryFragmnet showStoryFragmnet, TextView firstOption, TextView secondOption, Dialog dialog) {
		this.showStoryFragmnet = showStoryFragmnet;
		this.firstOption = firstOption;
		this.secondOption = secondOption;
		this.dialog = dialog;
	}



	@Override
	public void onDebouncedClick(View view) {
		// Sets the first option's background and text colour, then dismisses the dialog.
		firstOption.setBackgroundResource(R.drawable.dialog_text_press);
		firstOption.setTextColor(Color.WHITE);
		dialog.dismiss();
	}
}
