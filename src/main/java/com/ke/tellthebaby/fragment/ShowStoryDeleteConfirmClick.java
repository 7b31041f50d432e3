/*
 * Confirms a delete from the story list. It asks the fragment to update the chosen record at
 * ApiRequests.messageUrl, restyles the label as pressed and closes the dialog.
 */
package com.ke.tellthebaby.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class ShowStoryDeleteConfirmClick extends DebouncedClickListener {


	final ShowStoryFragmnet showStoryFragmnet;
	/**
	 * List position as received, one ahead of the records index. For example, position 3 targets
	 * records.get(2), and position 0 would ask records for index -1.
	 */
	private final int position;
	private final TextView label;
	private final Dialog dialog;



	ShowStoryDeleteConfirmClick(ShowStoryFragmnet showStoryFragmnet, int position, TextView label, Dialog dialog) {
		this.showStoryFragmnet = showStoryFragmnet;
		this.position = position;
		this.label = label;
		this.dialog = dialog;
	}



	@Override
	public void onDebouncedClick(View view) {
		showStoryFragmnet.updateRecord(ApiRequests.messageUrl, showStoryFragmnet.records.get(position - 1).getRecId(), position - 1);
		label.setBackgroundResource(R.drawable.dialog_text_press);
		label.setTextColor(Color.WHITE);
		dialog.dismiss();
	}
}
