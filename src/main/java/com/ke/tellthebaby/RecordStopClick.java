/*
 * Debounced dialog button that begins recording. It sets recording, starts the timer, clears
 * interrupted, sets recordState to 0, toggles content scrolling, starts the recorder chosen by
 * headset and background music, then closes the dialog.
 */
package com.ke.tellthebaby;

import android.app.Dialog;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class RecordStopClick extends DebouncedClickListener {
    final NewRecordPageActivity activity;
    private final Dialog dialog;

    RecordStopClick(NewRecordPageActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        // recording is set first, so the finish and discard handlers see a take in progress.
        this.activity.recording = true;
        this.activity.recordTimer.start(this.activity.recordChronometer);
        this.activity.interrupted = false;
        this.activity.recordState = 0;
        // The content scroll, stopped when the headset dialog opened, runs again with the take.
        this.activity.contFragment.toggleScroll();
        if (this.activity.headsetPlugged) {
            if (activity.backMusicPath != null) {
                activity.headsetRecorder.start();
            } else {
                activity.plainRecorder.start();
            }
        } else {
            if (activity.backMusicPath == null) {
                activity.plainRecorder.start();
            } else {
                activity.speakerRecorder.start();
            }
        }
        dialog.dismiss();
    }
}
