package com.ke.tellthebaby;

import android.content.DialogInterface;

/** Cancel logout — do nothing (dismiss dialog). */
class LogoutCancelListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    LogoutCancelListener(SettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Leaves every login pref and cached file as it was.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // cancel — do nothing
    }
}
