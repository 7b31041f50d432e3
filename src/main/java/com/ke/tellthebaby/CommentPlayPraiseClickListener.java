package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.net.ApiUrls;

/**
 * Thumbs-up button of CommentPlayActivity: praises the record, or takes the praise back; logged-out
 * users are told to log in.
 */
class CommentPlayPraiseClickListener implements View.OnClickListener {

    CommentPlayPraiseClickListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.prefs.getBoolean("isLogin", false)) {
            activity.showNoticeDialog(R.string.notice_login);
            return;
        }
        int id = activity.playId != 0 ? activity.playId : activity.recId;
        activity.requestPraise(ApiUrls.SERVICE_URL, id, CommentPlayActivity.praiseStatus == 0 ? 1 : 0);
    }
    final CommentPlayActivity activity;

}
