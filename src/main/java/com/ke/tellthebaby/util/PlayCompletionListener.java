/*
 * When playback finishes, sets the owner's status to 11 and pauses the shared player, so the next
 * toggle click loads the file again.
 */
package com.ke.tellthebaby.util;

import android.media.MediaPlayer;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayToggleListener playToggle;

    PlayCompletionListener(PlayToggleListener playToggle) {
        this.playToggle = playToggle;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        playToggle.owner.onceMoreStatus = 11;//暂停状态
        SharePopupWindow2.playerController.pause();
    }
}
