/*
 * Message handler for the record page that acts only on message code 1; every other code is
 * ignored. It releases the headset recorder and dismisses the progress dialog. Unless the take was
 * interrupted, it then saves the recording and offers to share it for a logged-in user, or asks to
 * exit otherwise.
 */
package com.ke.tellthebaby;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.request.BackMusicManager;
import com.ke.tellthebaby.util.SharePopupWindow2;

class RecordPageHandler extends Handler {
    final NewRecordPageActivity activity;

    RecordPageHandler(NewRecordPageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    @SuppressLint("HandlerLeak")
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // Release the headset recorder if present (once: the next take makes its own) and
                // dismiss the progress dialog before either branch runs.
                if (activity.headsetRecorder != null) {
                    activity.headsetRecorder.releasePlayback();
                    activity.headsetRecorder = null;
                }
                activity.progressDialog.dismiss();
                if (!activity.interrupted) {
                    // Login state is read from the isLogin preference, which defaults to false, so
                    // a missing value takes the exit path.
                    if (activity.prefs.getBoolean("isLogin", false)) {
                        // Records the entry with the story data and a file path built from
                        // StoragePaths.appDir plus outputPath, before the share popup opens.
                        BackMusicManager.recordDailyEntry(activity.storyName, 0, activity.storyView.getsStoryCover(),
                                StoragePaths.appDir + activity.outputPath, 2, activity.prefs,
                                activity.fileStamp, activity,
                                activity.storyId);
                        SharePopupWindow2 popupWindow = new SharePopupWindow2(activity,
                                activity.storyName, activity.fileStamp,
                                activity.storyId, activity.storyView.getsStoryCover());
                        // When the share popup is dismissed, ShareDismissListener stops the
                        // popup's playback.
                        popupWindow.setOnDismissListener(new ShareDismissListener(this));
                        // The popup is anchored to the play button but placed at the bottom centre
                        // of the window, with no offset.
                        popupWindow.showAtLocation(activity.playButton, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    } else {
                        activity.showExitConfirm();
                    }
                }
                break;
            default:
                break;
        }
    }
}
