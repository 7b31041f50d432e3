/*
 * On a debounced click, reports the share to the server and then shares the popup's story to QQ
 * through ShareHelper. It sends the title-update report when shareType is "UPDATETITLESHARE" and
 * the user-share report otherwise.
 */
package com.ke.tellthebaby.util;

import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.TitleStatisticsActivity;
import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.share.ShareHelper;

class QqShareListener extends DebouncedClickListener {
    final SharePopup popup;

    QqShareListener(SharePopup sharePopup) {
        this.popup = sharePopup;

    }

    @Override
    public void onDebouncedClick(View v) {
        if (popup.shareType.equals("UPDATETITLESHARE")) {
            ApiRequests.sendUpdateTitleShare(ApiRequests.messageUrl, TitleStatisticsActivity.count, 0, popup.prefs);
        } else {
            ApiRequests.sendUserShare(ApiRequests.messageUrl, 1, popup.url, popup.prefs);
        }
        ShareHelper share = new ShareHelper(popup.context);
        // The image URL comes from the prefs key userHeadImgUrl, or is empty when unset. The
        // summary text is a string resource.
        share.shareQq(popup.storyName, popup.context.getResources().getString(R.string.share_text_webpage), popup.storyContent, popup.url, popup.prefs.getString("userHeadImgUrl", ""));
    }
}
