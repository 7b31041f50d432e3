/*
 * Listens for phone state broadcasts. When the call state is ringing and TellStoryActivity's
 * playState is 0, it calls performClick on the play button, so the pause goes through the same
 * handler as a tap. Other actions and states are ignored.
 */
package com.ke.tellthebaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

/**
 * Phone state receiver of TellStoryActivity: a ringing call pauses a running recording, as the
 * record button does.
 */
class PhoneStateReceiver2 extends BroadcastReceiver {

    PhoneStateReceiver2(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
            TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tel.getCallState() == TelephonyManager.CALL_STATE_RINGING && activity.playState == 0) {
                activity.playButton.performClick();
            }
        }
    }
    final TellStoryActivity activity;

}
