/*
 * Calls finish on the held activity directly, with no debouncing and no result set for the caller.
 */
package com.ke.tellthebaby;

import android.view.View;

/** Closes the Sign-Success page. */
class SignSuccessBackListener implements View.OnClickListener {
    final SignSuccessActivity activity;
    SignSuccessBackListener(SignSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
