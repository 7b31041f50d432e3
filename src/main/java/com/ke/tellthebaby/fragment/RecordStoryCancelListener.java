/*
 * Negative-button handler for the delete-story dialog. Its onClick does nothing, so the dialog
 * closes and the list is left untouched.
 */
package com.ke.tellthebaby.fragment;

import android.content.DialogInterface;

/**
 * 取消删除故事事件监听
 * 
 */
class RecordStoryCancelListener implements DialogInterface.OnClickListener {

	final RecordStoryFragment fragment;

	RecordStoryCancelListener(RecordStoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
	}
}
