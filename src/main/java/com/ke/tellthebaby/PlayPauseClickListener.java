/*
 * Forwards each tap to LocalRecordActivity.play() and keeps no state of its own.
 */
package com.ke.tellthebaby;

import android.view.View;

/**
 * Play / pause button of LocalRecordActivity.
 */
class PlayPauseClickListener implements View.OnClickListener {

    PlayPauseClickListener(LocalRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.play();
    }
    final LocalRecordActivity activity;

}
