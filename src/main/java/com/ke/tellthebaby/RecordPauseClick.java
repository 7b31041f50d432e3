/*
 * Debounced dialog button that continues a paused take. It clears interrupted, restarts the timer
 * and the matching recorder, toggles content scrolling back on and dismisses the dialog.
 */
package com.ke.tellthebaby;

import android.app.Dialog;
import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;

class RecordPauseClick extends DebouncedClickListener {
    final NewRecordPageActivity activity;
    private final Dialog dialog;

    RecordPauseClick(NewRecordPageActivity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onDebouncedClick(View v) {
        this.activity.interrupted = false;
        this.activity.recordTimer.start(this.activity.recordChronometer);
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
        // Unlike the finish handler, this makes no isScrolling check, so the toggle expects
        // scrolling to be off at this point.
        this.activity.contFragment.toggleScroll();
        dialog.dismiss();
    }
}
