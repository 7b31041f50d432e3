/*
 * Confirm handler that deletes the story at a fixed list position. It removes the music entry,
 * deletes the file, and then drops the item and refreshes the count and the list.
 */
package com.ke.tellthebaby.fragment;

import android.content.DialogInterface;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.request.BackMusicManager;
import com.ke.tellthebaby.util.ToastHelper;

import java.io.File;

/**
 * 删除故事事件监听
 * 
 */
class RecordStoryDeleteListener implements DialogInterface.OnClickListener {

	final RecordStoryFragment fragment;

	/**
	 * This position is captured when the dialog is built, so recordList must not change before the
	 * click.
	 */
	private final int position;

	RecordStoryDeleteListener(RecordStoryFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialogInterface, int which) {
		File f = new File(fragment.recordList.get(position).getAddress());
		// Nothing happens if the file is missing. If deleteMusic fails, the file and list are kept
		// and a notice toast shows.
		if (f.exists()) {
			if (BackMusicManager.deleteMusic(fragment.getActivity(), fragment.recordList.get(position).getRecName())) {
				f.delete();
				fragment.recordList.remove(position);
				// The count is shown as "(n)", so deleting one of three items gives "(2)".
				fragment.countText.setText("(" + String.valueOf(fragment.recordList.size()) + ")");
				fragment.adapter.notifyDataSetChanged();
			} else {
				ToastHelper.showToast(fragment.getActivity(), R.string.notice);
			}
		}
	}
}
