/*
 * Turns playback-state broadcasts into the look of HomeActivity's play button. The receiver keeps
 * the activity given to its constructor. For each matching intent it reads an int from the extras,
 * then starts or clears the rotation on activity.playImage.
 */
package com.ke.tellthebaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ke.tellthebaby.util.UiUtils;

public class ChangePlayerStateBroadcastReceiver
        extends BroadcastReceiver {
    /**
     * Read on every broadcast, so the activity's playImage has to be set before any broadcast
     * arrives.
     */
    final HomeActivity activity;

    public ChangePlayerStateBroadcastReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Only "com.ke.tellthebaby.ChangePlayerState" is handled. playState 0 starts the play-button
     * rotation, 1 stops it, and 2 stops it and makes the button unclickable. Other values are
     * ignored.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction()
                .equals("com.ke.tellthebaby.ChangePlayerState")) {
            int state = intent.getExtras()
                    .getInt("playState");
            switch (state) {
                case 0:
                    UiUtils.startRotateAnimation(activity.playImage);
                    break;
                case 1:
                    activity.playImage.clearAnimation();
                    break;
                // State 2 also leaves the button unclickable. Nothing in this receiver makes it
                // clickable again, and a later state 0 only restarts the rotation.
                case 2:
                    activity.playImage.clearAnimation();
                    activity.playImage.setClickable(false);
                    break;
                default:
                    break;
            }
        }
    }
}
