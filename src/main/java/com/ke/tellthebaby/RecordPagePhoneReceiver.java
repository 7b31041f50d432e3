/*
 * Broadcast receiver for phone-state changes on RecordPageActivity. When a call rings while
 * playState is 0, it simulates a play-button click, so the pause follows the button's own path.
 */
package com.ke.tellthebaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Phone state receiver of RecordPageActivity: a ringing call pauses a running recording, as the
 * play button does.
 */
class RecordPagePhoneReceiver extends BroadcastReceiver {

    RecordPagePhoneReceiver(RecordPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.intent.action.PHONE_STATE".equals(intent.getAction())) {
            TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Other call states, and any playState other than 0, leave the recording as it is.
            if (tel.getCallState() == TelephonyManager.CALL_STATE_RINGING && activity.playState == 0) {
                activity.playButton.performClick();
            }
        }
    }
    final RecordPageActivity activity;

}
