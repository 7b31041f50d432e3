/*
 * Resumes a paused recording from the dialog's continue button. It closes any record-state popup,
 * starts the recorder that is in use again, restarts the timer and then dismisses the dialog.
 */
package com.ke.tellthebaby;

import android.app.Dialog;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

/**
 * Click listener for the continue button in the discard-record dialog.
 */
class DiscardRecordDialogClickListener extends DebouncedClickListener {

    final NewRecordPageActivity activity;
    private final Dialog dialog;

    DiscardRecordDialogClickListener(NewRecordPageActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        if (activity.backMusicPopup != null) {
            activity.backMusicPopup.dismiss();
        }

        // Continue recording based on the recorder used
        if (activity.headsetPlugged) {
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

        // recordState goes back to 0, the same value the pause handlers set. toggleScroll flips
        // the content fragment's scrolling back, and interrupted is cleared.
        activity.recordState = 0;
        activity.recordTimer.resume(activity.recordChronometer);
        activity.contFragment.toggleScroll();
        activity.interrupted = false;

        dialog.dismiss();
    }
}
