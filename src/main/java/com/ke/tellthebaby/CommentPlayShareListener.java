package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.util.AppUtils;

/**
 * Share button of CommentPlayActivity: a logged-in user shares the record, others are told to log in.
 */
class CommentPlayShareListener implements View.OnClickListener {

    CommentPlayShareListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.prefs.getBoolean("isLogin", false)) {
            AppUtils.share(activity, activity.playId != 0 ? activity.playId : activity.recId,
                    activity.prefs, activity.storyName);
        } else {
            activity.showNoticeDialog(R.string.notice_login);
        }
    }
    final CommentPlayActivity activity;

}
