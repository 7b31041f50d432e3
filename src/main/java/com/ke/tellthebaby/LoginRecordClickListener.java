/*
 * Sends the story collection request for the activity's storyId when the stored "isLogin"
 * preference is true. Otherwise it shows the login notice toast and sends nothing.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.ToastHelper;
import com.ke.tellthebaby.util.UiUtils;

/**
 * Click listener that sends the story record for a logged-in user.
 */
class LoginRecordClickListener extends DebouncedClickListener {

    final NewRecordPageActivity activity;

    LoginRecordClickListener(NewRecordPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // Only logged-in users may send
        if (activity.prefs.getBoolean("isLogin", false)) {
            // Earlier requests are cancelled through ApiRequests.cancelRequests and the loading
            // dialog is shown before the new request goes out.
            ApiRequests.cancelRequests(activity);
            UiUtils.showLoadingDialog(activity, R.string.progressdialog_message1);

            // The flag sent is 1 when csStatus is 0, otherwise 0
            if (NewRecordPageActivity.csStatus == 0) {
                ApiRequests.sendStoryCollection(ApiRequests.messageUrl, activity, 
                    activity.prefs, activity.storyId, 1, activity.storeButton);
            } else {
                ApiRequests.sendStoryCollection(ApiRequests.messageUrl, activity, 
                    activity.prefs, activity.storyId, 0, activity.storeButton);
            }
        } else {
            ToastHelper.showToast(activity, R.string.notice_login);
        }
    }
}
