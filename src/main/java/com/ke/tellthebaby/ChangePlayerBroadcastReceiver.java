package com.ke.tellthebaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the local "ChangePlayer" notice from the playlist and plays the record it picked.
 */
class ChangePlayerBroadcastReceiver extends BroadcastReceiver {
    final MinuteActivity activity;

    ChangePlayerBroadcastReceiver(MinuteActivity activity) {
        this.activity = activity;
    }

    /**
     * The playlist stores the picked order in NetworkHelper.playingOrder before sending. autoPlay
     * is set, as the next and previous buttons do, so the record details are fetched again.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.ke.tellthebaby.ChangePlayer")) {
            activity.autoPlay = true;
            activity.playCurrent();
        }
    }
}
