/*
 * Follows the same flow as WxFriendShareListener: report the share, check WeChat, register and
 * store wx_state 1, then load the share image, or show the uninstall dialog when WeChat is not
 * ready.
 */
package com.ke.tellthebaby.util;

import android.content.SharedPreferences;
import android.view.View;

import com.ke.tellthebaby.TitleStatisticsActivity;
import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.wxapi.WeChatApi;

class WxShareListener extends DebouncedClickListener {
    final SharePopup popup;

    WxShareListener(SharePopup sharePopup) {
        this.popup = sharePopup;

    }

    @Override
    public void onDebouncedClick(View v) {
        if (popup.shareType.equals("UPDATETITLESHARE")) {
            ApiRequests.sendUpdateTitleShare(ApiRequests.messageUrl, TitleStatisticsActivity.count, 0, popup.prefs);
        } else {
            ApiRequests.sendUserShare(ApiRequests.messageUrl, 1, popup.url, popup.prefs);
        }
        WeChatApi wxapi = new WeChatApi(popup.context, popup.prefs);
        if (wxapi.isWeChatReady()) {
            wxapi.registerWithWeChat();
            SharedPreferences.Editor editor = popup.prefs.edit();
            editor.putInt("wx_state", 1);
            editor.commit();
            // The final 0 is the only difference from the friend listener, which passes 1.
            ApiRequests.loadShareImage(popup.prefs.getString("userHeadImgUrl", ""), popup.url, popup.context, popup.storyName, popup.storyContent, wxapi, 0);
        } else {
            wxapi.showUninstallDialog();
        }
    }
}
