/*
 * Shows the qq_login_toast message as a long toast on a debounced click, using activity.self as
 * context, without starting any login.
 */
package com.ke.tellthebaby;

import android.view.View;
import android.widget.Toast;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class LoginQqToastListener extends DebouncedClickListener {
    final LoginActivity activity;

    LoginQqToastListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        Toast.makeText(activity.self, R.string.qq_login_toast, Toast.LENGTH_LONG).show();
    }
}
