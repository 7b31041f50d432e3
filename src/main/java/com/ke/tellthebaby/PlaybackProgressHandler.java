package com.ke.tellthebaby;

import android.os.Handler;
import android.os.Message;

/**
 * Shows on the UI thread the elapsed time that LocalRecordActivity's progress loop sends as
 * message 1.
 */
class PlaybackProgressHandler extends Handler {

    PlaybackProgressHandler(LocalRecordActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == 1) {
            activity.currentTimeText.setText((String) message.obj);
        }
    }
    final LocalRecordActivity activity;

}
