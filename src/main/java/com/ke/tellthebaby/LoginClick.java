/*
 * Debounced handler for the login button: it sets the login type to 3, shows the login loading
 * dialog and starts the LoginActivity request.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.UiUtils;

class LoginClick extends DebouncedClickListener {
    final LoginActivity activity;

    LoginClick(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        // The type is set before requestData is called, so it is already in place when the request
        // runs.
        activity.loginType = 3;
        UiUtils.showLoadingDialog(activity, R.string.dialog_text_login);
        activity.requestData();
    }
}
