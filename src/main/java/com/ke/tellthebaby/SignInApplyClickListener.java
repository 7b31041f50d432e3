/*
 * Opens EventApplyActivity and finishes the sign-info activity, so going back from the apply
 * screen does not return to this one.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

class SignInApplyClickListener implements View.OnClickListener {
    final SignInfoActivity activity;
    SignInApplyClickListener(SignInfoActivity activity) { this.activity = activity; }
    @Override
    public void onClick(View v) {
        final Intent intent = new Intent();
        intent.setClass(activity, EventApplyActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
