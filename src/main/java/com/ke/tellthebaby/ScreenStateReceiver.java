/*
 * Passes screen broadcasts on to the activity's screenPowerHandler. Screen on calls stopRecording,
 * screen off calls pauseRecording, and user present calls resumeRecording; any other action is
 * ignored.
 */
package com.ke.tellthebaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen state receiver that forwards screen events to the activity's handler.
 */
class ScreenStateReceiver extends BroadcastReceiver {

    final NewRecordPageActivity activity;
    /**
     * Holds only the action of the latest broadcast and is overwritten on every call.
     */
    private String lastAction = null;

    ScreenStateReceiver(NewRecordPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        lastAction = intent.getAction();
        if (Intent.ACTION_SCREEN_ON.equals(lastAction)) {
            activity.screenPowerHandler.stopRecording();
        } else if (Intent.ACTION_SCREEN_OFF.equals(lastAction)) {
            activity.screenPowerHandler.pauseRecording();
        } else if (Intent.ACTION_USER_PRESENT.equals(lastAction)) {
            activity.screenPowerHandler.resumeRecording();
        }
    }
}
