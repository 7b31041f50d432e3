/*
 * Debounced dialog button that abandons the current take. It resets the timer, marks the take
 * interrupted, restores the record and music icons, greys out and disables the volume control,
 * sets recordState to 9, stops the active recorder, clears recording and closes the dialog.
 */
package com.ke.tellthebaby;

import android.app.Dialog;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class RecordRestartClick extends DebouncedClickListener {
    final NewRecordPageActivity activity;
    private final Dialog dialog;

    RecordRestartClick(NewRecordPageActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * 返回上一步
     */
    @Override
    public void onDebouncedClick(View v) {
        this.activity.recordTimer.reset(this.activity.recordChronometer);
        this.activity.interrupted = true;
        this.activity.playButton.setImageResource(R.drawable.media_record);
        this.activity.backMusicButton.setClickable(true);
        this.activity.backMusicButton
                .setImageResource(R.drawable.backmusic);
        this.activity.adjustVoiceButton
                .setImageResource(R.drawable.adjustmusic_grey);
        this.activity.adjustVoiceButton.setEnabled(false);
        // recordState 9 is the same value that the discard handler sets after its reset.
        this.activity.recordState = 9;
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
        // recording is cleared only after the recorder has stopped; after that, the finish handler
        // takes its close-page branch.
        this.activity.recording = false;
        dialog.dismiss();
    }
}
