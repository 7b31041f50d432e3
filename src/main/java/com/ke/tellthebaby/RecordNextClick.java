/*
 * Debounced handler for finishing a take. While recording it resets recordState to 0, stops the
 * recorder in use, halts scrolling and the timer, sets stopReason to 1 and shows the stop dialog.
 * When nothing is recording it closes the page.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

/**
 * 完成录音按钮事件
 */
class RecordNextClick extends DebouncedClickListener {
    final NewRecordPageActivity activity;

    RecordNextClick(NewRecordPageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (this.activity.recording) {
            this.activity.recordState = 0;
            // Choice of recorder: with the headset and background music it uses headsetRecorder,
            // with no music it uses plainRecorder, and on the speaker with music it uses
            // speakerRecorder. The other record handlers use the same choice.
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
            // The content scroll is toggled off only when it is running.
            if (this.activity.contFragment.isScrolling()) {
                this.activity.contFragment.toggleScroll();
            }
            this.activity.recordTimer
                    .stop(this.activity.recordChronometer);
            this.activity.stopReason = 1;
            this.activity.showStopRecordDialog(R.string.dialog_pr_encodenotice2);
        } else {
            this.activity.finish();
        }
    }
}
