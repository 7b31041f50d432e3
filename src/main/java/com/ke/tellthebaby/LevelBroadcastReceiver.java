package com.ke.tellthebaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the local "refresh" notice sent after a daily sign-in and loads the level again.
 */
class LevelBroadcastReceiver extends BroadcastReceiver {
    final CreditsActivity activity;

    LevelBroadcastReceiver(CreditsActivity activity) {
        this.activity = activity;
    }

    /**
     * The LEVEL reply refills the points header and rebuilds the pages on the current tab.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.ke.tellthebaby.refresh")
                && intent.getBooleanExtra("isRefresh", false)) {
            activity.requestData();
        }
    }
}
