/*
 * Shares the recording with channel code 2 when SharePopupWindow2.wxAvailable is true, using
 * AudioUploadTask's record id, the given text as title and the wx_share_content string. Otherwise
 * it shows the owner's notice dialog and stores downloadMode 2 with listenStatus 0.
 */
package com.ke.tellthebaby.util;

import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.request.ApiRequests;

class PlayerShareWxListener extends DebouncedClickListener {
    private final String text;
    final SharePopupWindow2 owner;

    PlayerShareWxListener(SharePopupWindow2 owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (SharePopupWindow2.wxAvailable) {
            ApiRequests.sendStoryShare(ApiRequests.messageUrl, owner.context, AudioUploadTask.getRecordId(), owner.preferences, 2, text, owner.context.getResources().getString(R.string.wx_share_content));
        } else {
            owner.showNoticeDialog();
            owner.downloadMode = 2;
            owner.listenStatus = 0;
        }
    }
}
