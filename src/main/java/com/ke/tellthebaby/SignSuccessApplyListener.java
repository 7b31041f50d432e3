/*
 * Starts EventApplyActivity and then finishes the sign-success activity, so that screen is not
 * left under the apply screen.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

/** Takes user from Sign-Success page to Event-Apply page. */
class SignSuccessApplyListener implements View.OnClickListener{
    final SignSuccessActivity activity;
    SignSuccessApplyListener(SignSuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, EventApplyActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
