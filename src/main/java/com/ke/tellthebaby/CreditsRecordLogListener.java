/*
 * Opens RecordLogActivity from the credits screen. It first clears the static
 * CreditsActivity.resumeReady flag, so the flag is already false when CreditsActivity goes to the
 * background.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.view.View;

/**
 * @Description 打开录音记录页面点击事件
 */
class CreditsRecordLogListener implements View.OnClickListener {
    final CreditsActivity activity;

    CreditsRecordLogListener(CreditsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CreditsActivity.resumeReady = false;
        Intent intent = new Intent();
        intent.setClass(activity, RecordLogActivity.class);
        activity.startActivity(intent);

    }
}
