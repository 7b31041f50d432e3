/*
 * Like toggle for the story that is playing: it shows a loading dialog, then sends a like request
 * whose flag is the inverse of MinuteActivity.collectState.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.request.ApiRequests;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.UiUtils;

class MinuteSubmitClick implements View.OnClickListener {
    final MinuteActivity activity;

    MinuteSubmitClick(MinuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UiUtils.showLoadingDialog(activity, R.string.progressdialog_message1);
        // A collectState of 0 sends flag 1, and any other state sends 0; the like button and the
        // count view are passed along with the request.
        if (MinuteActivity.collectState == 0) {
            ApiRequests.sendStoryLike(ApiRequests.messageUrl, activity, this.activity.prefs, NetworkHelper.playingRecId,
                    1, this.activity.likeButton, this.activity.likeNumView);
        } else {
            ApiRequests.sendStoryLike(ApiRequests.messageUrl, activity, this.activity.prefs, NetworkHelper.playingRecId,
                    0, this.activity.likeButton, this.activity.likeNumView);
        }
    }
}
