/*
 * Debounced dialog button that discards the current take while one is recording. It resets the
 * timer and the record icon, sets recordState to 9, clears recording, stops the active recorder,
 * deletes the output file and closes the dialog.
 */
package com.ke.tellthebaby;

import android.app.Dialog;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.UiUtils;

class RecordResumeClick extends DebouncedClickListener {
    final NewRecordPageActivity activity;
    private final Dialog dialog;

    RecordResumeClick(NewRecordPageActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        // When recording is false nothing runs, not even dialog.dismiss, so the dialog stays open.
        if (this.activity.recording) {
            this.activity.interrupted = true;
            this.activity.recordTimer.reset(this.activity.recordChronometer);
            this.activity.playButton.setImageResource(R.drawable.media_record);
            this.activity.recordState = 9;
            this.activity.recording = false;
            if (this.activity.headsetPlugged) {
                if (activity.backMusicPath != null) {
                    activity.headsetRecorder.stop();
                } else {
                    activity.plainRecorder.stop();
                }
            } else {
                if (activity.backMusicPath == null) {
                    activity.plainRecorder.stop();
                } else {
                    activity.speakerRecorder.stop();
                }
            }
            // The file at outputPath is deleted only after the recorder's stop call has returned.
            UiUtils.deleteFile(this.activity.outputPath);
            dialog.dismiss();
        }
    }
}
