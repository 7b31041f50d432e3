/*
 * Checks login first, then that the comment box holds more than whitespace. Only then does it ask
 * CommentPlayActivity to post the comment to the service URL.
 */
package com.ke.tellthebaby;

import android.text.TextUtils;
import android.widget.Toast;
import android.view.View;

import com.ke.tellthebaby.net.ApiUrls;

/**
 * Send button of CommentPlayActivity: posts the typed comment; logged-out users are told to log in.
 */
class CommentPlaySendListener implements View.OnClickListener {

    CommentPlaySendListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.prefs.getBoolean("isLogin", false)) {
            activity.showNoticeDialog(R.string.notice_login);
        } else if (TextUtils.isEmpty(activity.commentEdit.getText().toString().trim())) {
            Toast.makeText(activity, R.string.comment_null_notice, Toast.LENGTH_SHORT).show();
        } else {
            activity.requestComment(ApiUrls.SERVICE_URL);
        }
    }
    final CommentPlayActivity activity;

}
