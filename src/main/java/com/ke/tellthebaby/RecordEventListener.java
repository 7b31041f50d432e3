/*
 * Pauses an active recording when the SystemDialogListener reports the recent-apps event, while
 * the home key callback does nothing. Pausing sets recordState to 0, pauses the recorder chosen by
 * headset and music state, toggles the content fragment's scrolling, pauses the timer and shows
 * the record-state popup.
 */
package com.ke.tellthebaby;

import android.view.Gravity;

import com.ke.tellthebaby.util.RecordStatePopup;
import com.ke.tellthebaby.util.SystemDialogListener;

/**
 * SystemDialogListener that pauses an active recording on the recent apps event.
 */
class RecordEventListener implements SystemDialogListener {

    final NewRecordPageActivity activity;

    RecordEventListener(NewRecordPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRecentApps() {
        if (activity.recording) {
            // recordState is set before the recorder pauses, in the same order as
            // RecordStateCallback.pauseRecording, whose steps this method repeats.
            activity.recordState = 0;
            // Pause the recorder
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

            activity.contFragment.toggleScroll();
            activity.recordTimer.pause(activity.recordChronometer);

            // An existing popup is shown again. Otherwise a new one is built with the current
            // popupIndex and stored in backMusicPopup, so later pauses reuse it.
            if (activity.backMusicPopup != null) {
                activity.backMusicPopup.showAtLocation(activity.playButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                activity.backMusicPopup = new RecordStatePopup(activity, activity.popupIndex);
                activity.backMusicPopup.showAtLocation(activity.playButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    @Override
    public void onHomeKey() {
        // No-op when home key pressed
    }
}
