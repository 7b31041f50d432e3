/*
 * Toggles recording playback on its SharePopupWindow2 owner between the statuses 11 and 14; a
 * click with any other status does nothing.
 */
package com.ke.tellthebaby.util;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.media.StoragePaths;
import com.ke.tellthebaby.request.AudioPlayer;

class PlayToggleListener extends DebouncedClickListener {
    private final String pathPrefix;
    final SharePopupWindow2 owner;

    PlayToggleListener(SharePopupWindow2 owner, String pathPrefix) {
        this.owner = owner;
        this.pathPrefix = pathPrefix;
    }

    @Override
    public void onDebouncedClick(View v) {

        if (owner.onceMoreStatus == 11) {//暂停状态
            owner.onceMoreStatus = 14;//播放状态
            // Starting from 11, it rebuilds the path as appDir + pathPrefix + author + ".mp3" and
            // creates a fresh AudioPlayer in the shared static field instead of reusing the paused
            // one.
            owner.shareText = StoragePaths.appDir + pathPrefix + owner.author + ".mp3";
            SharePopupWindow2.playerController = new AudioPlayer();
            SharePopupWindow2.playerController.getMediaPlayer().setOnCompletionListener(
                    new PlayCompletionListener(PlayToggleListener.this));
            SharePopupWindow2.playerController.load(owner.shareText);
        } else if (owner.onceMoreStatus == 14) {//播放状态
            owner.onceMoreStatus = 11;//暂停状态
            SharePopupWindow2.playerController.pause();
        }
    }
}
