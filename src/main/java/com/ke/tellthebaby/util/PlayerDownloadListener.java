/*
 * On click, sets the owner's listenStatus to 1. If SharePopupWindow2.wxAvailable is true it only
 * shows a toast; otherwise it pauses playback when the status is 14 and starts an AudioUploadTask
 * for the file text + author + ".mp3".
 */
package com.ke.tellthebaby.util;

import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.customview.DebouncedClickListener;

class PlayerDownloadListener extends DebouncedClickListener {
    private final String text;
    final SharePopupWindow2 owner;

    PlayerDownloadListener(SharePopupWindow2 owner, String text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void onDebouncedClick(View v) {
        owner.listenStatus = 1;
        if (SharePopupWindow2.wxAvailable) {
            ToastHelper.showToast(owner.context, R.string.popwin_text_updated);
        } else {
            // Pausing first and setting status 11 keeps the play toggle consistent while the
            // upload task runs.
            if (owner.onceMoreStatus == 14) {
                owner.onceMoreStatus = 11;
                SharePopupWindow2.playerController.pause();
            }
            new AudioUploadTask(owner.context, text, owner.author, owner.preferences, owner.storyType, owner.downloadMode, owner.listenStatus, owner.uploadButton).execute(text + owner.author + ".mp3");
        }
    }
}
