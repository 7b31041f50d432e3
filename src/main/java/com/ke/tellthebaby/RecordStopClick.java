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
        // Mark recording and start the timer before the recorder starts. State 0 and a cleared
        // interrupted flag let RecordPageHandler act on the finished take.
        this.activity.recording = true;
        this.activity.recordTimer.start(this.activity.recordChronometer);
        this.activity.interrupted = false;
        this.activity.recordState = 0;
        // Stop the content fragment's playback before recording starts.
        this.activity.contFragment.stop();
        if (this.activity.headsetPlugged) {
            if (activity.backMusicPath != null) {
                activity.headsetRecorder.startRecording();
            } else {
                activity.plainRecorder.startRecording();
            }
        } else {
            if (activity.backMusicPath == null) {
                activity.plainRecorder.startRecording();
            } else {
                activity.speakerRecorder.startRecording();
            }
        }
        dialog.dismiss();
    }
}
