/*
 * Pauses an ongoing recording in NewRecordPageActivity when a phone-state broadcast reports a
 * ringing call. It toggles the content fragment's scrolling, pauses the timer and the recorder in
 * use, then shows the record-state popup at the bottom centre of the screen, creating the popup on
 * first use. All of this state lives in the activity's fields, which are shared with the other
 * pause, resume and stop handlers.
 */
package com.ke.tellthebaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.Gravity;

import com.ke.tellthebaby.util.RecordStatePopup;

/**
 * Phone state receiver that pauses recording when a call rings.
 */
class PhoneStateReceiver extends BroadcastReceiver {

    final NewRecordPageActivity activity;

    PhoneStateReceiver(NewRecordPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the PHONE_STATE action is handled, and within it only the ringing state. The idle
        // and off-hook states do nothing here, so nothing in this receiver resumes recording after
        // the call ends.
        if (intent.getAction().equals("android.intent.action.PHONE_STATE")) {
            TelephonyManager tel = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            switch (tel.getCallState()) {
                case TelephonyManager.CALL_STATE_RINGING:
                    // When no recording is active, a ringing call changes nothing.
                    if (activity.recording) {
                        activity.contFragment.toggleScroll();
                        activity.recordTimer.pause(activity.recordChronometer);
                        // The recorder is chosen in the same way everywhere: a headset with music
                        // uses headsetRecorder, a speaker with music uses speakerRecorder, and
                        // plainRecorder is used when there is no music.
                        if (activity.headsetPlugged) {
                            if (activity.backMusicPath != null) {
                                activity.headsetRecorder.pause();
                            } else {
                                activity.plainRecorder.pause();
                            }
                        } else {
                            if (activity.backMusicPath == null) {
                                activity.plainRecorder.pause();
                            } else {
                                activity.speakerRecorder.pause();
                            }
                        }
                        // Once created, the popup is kept and shown again later, so the popupIndex
                        // it was built with stays fixed from its first creation.
                        if (activity.backMusicPopup != null) {
                            activity.backMusicPopup.showAtLocation(activity.playButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } else {
                            activity.backMusicPopup = new RecordStatePopup(activity, activity.popupIndex);
                            activity.backMusicPopup.showAtLocation(activity.playButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                    break;
            }
        }
    }
}
