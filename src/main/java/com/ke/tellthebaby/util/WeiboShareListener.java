/*
 * Reports the share like the other share listeners, then opens ShareWeiboActivity. The story name,
 * content, URL and stored head image URL go in as extras.
 */
package com.ke.tellthebaby.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.TitleStatisticsActivity;
import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.wbapi.ShareWeiboActivity;

class WeiboShareListener extends DebouncedClickListener {
    final SharePopup popup;

    WeiboShareListener(SharePopup sharePopup) {
        this.popup = sharePopup;

    }

    @Override
    public void onDebouncedClick(View v) {
        if (popup.shareType.equals("UPDATETITLESHARE")) {
            ApiRequests.sendUpdateTitleShare(ApiRequests.messageUrl, TitleStatisticsActivity.count, 0, popup.prefs);
        } else {
            ApiRequests.sendUserShare(ApiRequests.messageUrl, 1, popup.url, popup.prefs);
        }
        // No new-task flag is set, so popup.context is expected to be an Activity.
        Intent intent = new Intent(popup.context, ShareWeiboActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("imgUrl", popup.prefs.getString("userHeadImgUrl", ""));
        bundle.putString("storyName", popup.storyName);
        bundle.putString("storyContent", popup.storyContent);
        bundle.putString("url", popup.url);
        intent.putExtras(bundle);
        popup.context.startActivity(intent);
    }
}
