package com.ke.tellthebaby;

import android.view.View;

/**
 * Back icon of PlayRecordActivity: ends a running recording and closes the page.
 */
class PlayRecordBackListener implements View.OnClickListener {

    PlayRecordBackListener(PlayRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.recorder.isRecording()) {
            activity.recorder.stop();
        }
        activity.finish();
    }
    final PlayRecordActivity activity;

}
