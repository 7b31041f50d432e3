/*
 * Handles a click on the follow control of someone's page. A user who is not logged in only gets a
 * toast. When the static focusState is 1, a loading dialog is shown and sendUserFocus runs with
 * action 0. Any other state goes through showUnfocusDialog for confirmation first.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

class SomeoneFollowClickListener extends DebouncedClickListener {
    final SomeonePageActivity activity;
    SomeoneFollowClickListener(SomeonePageActivity activity) { this.activity = activity; }

    @Override
    public void onDebouncedClick(View v) {
        if (activity.prefs.getBoolean("isLogin", false))
        {
            // focusState is static and is set from attStatus by SomeoneInfoResponseListener, so it
            // reflects the last profile that was loaded.
            if (SomeonePageActivity.focusState == 1)
            {
                UiUtils.showLoadingDialog(activity, R.string.progress_message);
                ApiRequests.sendUserFocus(
                        ApiRequests.messageUrl,
                        activity, activity.prefs, activity.userId, 0, activity.attentionText, activity.fansText);
            }
            else
            {
                activity.showUnfocusDialog();
            }
        }
        else
        {
            ToastHelper.showToast(activity, R.string.notice_login);
        }
    }
}
