/*
 * Starts an AudioUploadTask from the notice dialog's upload text, passing the popup's story data,
 * current modes and upload button, then closes the notice dialog.
 */
package com.ke.tellthebaby.util;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class UploadClickListener extends DebouncedClickListener {
	final SharePopupWindow2 owner;

	UploadClickListener(SharePopupWindow2 owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onDebouncedClick(View v) {
		AudioUploadTask uploadTask = new AudioUploadTask(owner.context, owner.title, owner.author, owner.preferences,
				owner.storyType, owner.downloadMode, owner.listenStatus, owner.uploadButton);
		// The argument is title plus author plus ".mp3", e.g. "MoonAnn Lee.mp3", the same name
		// DeleteConfirmListener uses under appDir.
		uploadTask.execute(owner.title + owner.author + ".mp3");
		owner.noticeDialog.dismiss();
	}
}
