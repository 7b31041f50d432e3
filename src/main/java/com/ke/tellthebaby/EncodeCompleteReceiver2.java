/*
 * Reacts to the encode-complete broadcast for TellStoryActivity by logging the finished file as a
 * local record through BackMusicManager.recordDailyEntry. A logged-out user is then shown the exit
 * dialog asking them to log in.
 */
package com.ke.tellthebaby;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.request.BackMusicManager;
import com.ke.tellthebaby.util.UiUtils;

/**
 * The recording of TellStoryActivity is written: it goes into the local records; a logged-out user
 * is asked to log in.
 */
class EncodeCompleteReceiver2 extends BroadcastReceiver {

    EncodeCompleteReceiver2(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null storyCode gives story id 0; any other value must be numeric, or parseInt throws
        // NumberFormatException.
        int storyId = activity.storyCode == null ? 0 : Integer.parseInt(activity.storyCode);
        // The current timestamp is passed where RecordPageActivity's receiver passes its record
        // id.
        BackMusicManager.recordDailyEntry(activity.filePrefix, 0, activity.imageUrl,
                StoragePaths.appDir + activity.filePath, 2, activity.preferences,
                UiUtils.currentTimestamp(), activity, storyId);
        if (!activity.preferences.getBoolean("isLogin", false)) {
            activity.showExitDialog();
        }
    }
    final TellStoryActivity activity;

}
