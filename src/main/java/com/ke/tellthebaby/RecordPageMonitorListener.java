package com.ke.tellthebaby;

import com.ke.tellthebaby.util.SystemDialogListener;

/**
 * Home or recent-apps key on RecordPageActivity: a running recording is paused, as by the play button.
 */
class RecordPageMonitorListener implements SystemDialogListener {

    RecordPageMonitorListener(RecordPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onHomeKey() {
        pauseRecording();
    }

    @Override
    public void onRecentApps() {
        pauseRecording();
    }

    private void pauseRecording() {
        if (activity.playState == 0) {
            activity.playButton.performClick();
        }
    }
    final RecordPageActivity activity;

}
