/*
 * Shares the story on tap when wxAvailable is set, sending a request with the record id from
 * AudioUploadTask, the literal 0, the title text and the share content string. Otherwise it opens
 * the upload notice dialog.
 */
package com.ke.tellthebaby.util;

import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.request.ApiRequests;

class ShareClickListener extends DebouncedClickListener {
	final SharePopupWindow2 owner;
	private final String text;

	ShareClickListener(SharePopupWindow2 owner, String text) {
		super();
		this.owner = owner;
		this.text = text;
	}

	@Override
	public void onDebouncedClick(View v) {
		if (SharePopupWindow2.wxAvailable)
			ApiRequests.sendStoryShare(ApiRequests.messageUrl, owner.context, AudioUploadTask.getRecordId(), owner.preferences, 0, text,
					owner.context.getResources().getString(R.string.wx_share_content));
		else {
			owner.showNoticeDialog();
			// UploadClickListener reads these two values when it builds the AudioUploadTask, so
			// both are 0 by the time the notice dialog's upload button can be tapped.
			owner.downloadMode = 0;
			owner.listenStatus = 0;
		}
	}
}
