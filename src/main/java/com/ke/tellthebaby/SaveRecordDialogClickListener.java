/*
 * Ends a recording from the save dialog's button. It closes the record-state popup and resets the
 * background music and voice buttons, then branches on whether recording is still active. While
 * recording, with stopReason 1, it saves progress, stops the recorder and timer, marks the state
 * and finishes the activity, keeping the file. When not recording, with stopReason 3, it stops
 * everything and deletes the output file. The dialog is dismissed on every path.
 */
package com.ke.tellthebaby;

import android.app.Dialog;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.util.UiUtils;

/**
 * Click listener for the store/no button in the save-record dialog.
 */
class SaveRecordDialogClickListener extends DebouncedClickListener {

    final NewRecordPageActivity activity;
    private final Dialog dialog;

    SaveRecordDialogClickListener(NewRecordPageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (activity.backMusicPopup != null) {
            activity.backMusicPopup.dismiss();
        }

        // Reset all recording features
        activity.backMusicButton.setClickable(true);
        activity.backMusicButton.setImageResource(R.drawable.backmusic);
        activity.adjustVoiceButton.setImageResource(R.drawable.adjustmusic_grey);
        activity.adjustVoiceButton.setEnabled(false);

        // Save the record
        if (activity.recording) {
            // commit() writes the "progress" value synchronously, so it is already stored when
            // finish() runs below.
            activity.editor.putInt("progress", 50);
            activity.editor.commit();
            // Any other stopReason leaves the recorder, timer and flags untouched, and only the
            // buttons are reset.
            if (activity.stopReason == 1) {
                // The recorder is picked as in the other handlers: a headset with music uses
                // headsetRecorder, a speaker with music uses speakerRecorder, and no music uses
                // plainRecorder.
                if (activity.headsetPlugged) {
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
                activity.recording = false;
                activity.recordTimer.stop(activity.recordChronometer);
                // recordState 9 and interrupted = true are set on both the save path and the
                // discard path.
                activity.recordState = 9;
                activity.interrupted = true;
                activity.finish();
            }
        } else {
            // Discard the record
            if (activity.stopReason == 3) {
                activity.interrupted = true;
                activity.playButton.setImageResource(R.drawable.record);
                if (activity.headsetPlugged) {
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
                activity.recording = false;
                activity.recordTimer.stop(activity.recordChronometer);
                activity.recordState = 9;
                // The recorder and timer are stopped before outputPath is deleted, so the file is
                // no longer being written when it is removed.
                UiUtils.deleteFile(activity.outputPath);
            }
        }

        dialog.dismiss();
    }
}
