/*
 * Implements RecordControl for NewRecordPageActivity. Only pauseRecording does any work;
 * stopRecording and resumeRecording are empty. Pausing follows the same steps as the recent-apps
 * handler: set recordState to 0, pause the recorder chosen by headset and music state, toggle
 * scrolling, pause the timer and show the record-state popup.
 */
package com.ke.tellthebaby;

import android.view.Gravity;

import com.ke.tellthebaby.util.RecordStatePopup;

/**
 * RecordControl callback that pauses an active recording.
 */
class RecordStateCallback implements RecordControl {

    final NewRecordPageActivity activity;

    RecordStateCallback(NewRecordPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void stopRecording() {
    }

    @Override
    public void resumeRecording() {
    }

    @Override
    public void pauseRecording() {
        // Nothing happens unless activity.recording is true. That flag is not cleared here, so a
        // second call while paused runs the whole sequence again, including another toggleScroll.
        if (activity.recording) {
            activity.recordState = 0;

            // Pause the recorder matching headset status and background music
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

            // The popup is created once with popupIndex and kept in backMusicPopup; later pauses
            // only show it again.
            if (activity.backMusicPopup != null) {
                activity.backMusicPopup.showAtLocation(activity.playButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                activity.backMusicPopup = new RecordStatePopup(activity, activity.popupIndex);
                activity.backMusicPopup.showAtLocation(activity.playButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }
}
