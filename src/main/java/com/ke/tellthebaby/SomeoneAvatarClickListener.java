/*
 * On a debounced click, passes the head image URL from the user info captured at construction to
 * showPortraitDialog. A later reassignment of activity.userInfo does not reach this listener.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.bean.NewUserInfoBean;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class SomeoneAvatarClickListener extends DebouncedClickListener {
    final SomeonePageActivity activity;
    private final NewUserInfoBean userInfo;

    SomeoneAvatarClickListener(SomeonePageActivity activity,NewUserInfoBean userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.showPortraitDialog(userInfo.getuHeadImageUrl());
    }
}
