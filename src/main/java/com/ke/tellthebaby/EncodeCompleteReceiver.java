package com.ke.tellthebaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;

import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.request.BackMusicManager;

import java.io.IOException;

/**
 * The recording of RecordPageActivity is written: it goes into the local records and is made ready
 * to play back (play state 3, paused); a logged-out user is asked to log in.
 */
class EncodeCompleteReceiver extends BroadcastReceiver {

    EncodeCompleteReceiver(RecordPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.encodeState = 0;
        activity.isFinished = true;
        String path = StoragePaths.appDir + activity.filePath;
        BackMusicManager.recordDailyEntry(activity.storyName, 0, activity.storyView.getsStoryCover(),
                path, 2, activity.preferences, activity.recordId, activity, activity.storyId);
        try {
            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.release();
            }
            activity.mediaPlayer = new MediaPlayer();
            activity.mediaPlayer.setDataSource(path);
            activity.mediaPlayer.prepare();
            activity.playState = 3;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (!activity.preferences.getBoolean("isLogin", false)) {
            activity.showNoticeDialog();
        }
    }
    final RecordPageActivity activity;

}
