/*
 * Starts the first login route on a debounced click: loginType is set to 0, a new ShareHelper is
 * stored in qqAuth, and its login is called.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.share.ShareHelper;
import com.ke.tellthebaby.util.ToastHelper;

class LoginQqClickListener extends DebouncedClickListener {
    final LoginActivity activity;

    LoginQqClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        activity.loginType = 0;
        // Any exception from creating the helper or logging in is shown as the generic error toast
        // instead of propagating.
        try {
            activity.qqAuth = new ShareHelper(activity);
            activity.qqAuth.login();
        } catch (Exception exception) {
            ToastHelper.showToast(activity, R.string.error);
        }
    }
}
