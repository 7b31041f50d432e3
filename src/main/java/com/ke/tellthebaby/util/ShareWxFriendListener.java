/*
 * Sends a story share with channel code 3 through ApiRequests, passing the popup's context, record
 * id, preferences, title and text on each debounced click.
 */
package com.ke.tellthebaby.util;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.request.ApiRequests;

class ShareWxFriendListener extends DebouncedClickListener {
    final SharePopupWindow popup;

    ShareWxFriendListener(SharePopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onDebouncedClick(View v) {
        ApiRequests.sendStoryShare(ApiRequests.messageUrl, popup.context, popup.recordId, popup.prefs, 3, popup.title, popup.text);
    }
}
