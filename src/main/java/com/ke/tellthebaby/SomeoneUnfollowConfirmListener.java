/*
 * When the unfollow dialog is confirmed, calls sendUserFocus with action 1 for this page's userId,
 * passing along the attention and fans text views. Unlike the follow path, it shows no loading
 * dialog first.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

import com.ke.tellthebaby.request.ApiRequests;

class SomeoneUnfollowConfirmListener implements DialogInterface.OnClickListener {
    final SomeonePageActivity activity;
    SomeoneUnfollowConfirmListener(SomeonePageActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ApiRequests.sendUserFocus(
                ApiRequests.messageUrl,
                activity, activity.prefs, activity.userId, 1, activity.attentionText, activity.fansText);
    }
}
