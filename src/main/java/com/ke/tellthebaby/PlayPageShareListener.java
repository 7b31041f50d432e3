package com.ke.tellthebaby;

import android.view.View;
import android.widget.Toast;

import com.ke.tellthebaby.util.AppUtils;

/**
 * Share button of PlayPageActivity: a logged-in user shares the record, others are told to log in.
 */
class PlayPageShareListener implements View.OnClickListener {

    PlayPageShareListener(PlayPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.preferences.getBoolean("isLogin", false)) {
            AppUtils.share(activity, activity.playId != 0 ? activity.playId : activity.recId,
                    activity.preferences, activity.storyName);
        } else {
            Toast.makeText(activity, R.string.notice_login, Toast.LENGTH_LONG).show();
        }
    }
    final PlayPageActivity activity;

}
