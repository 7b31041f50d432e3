/*
 * Repeating task that copies the player's duration, position and playing title into
 * MinuteActivity's time labels and seek bar, then reposts itself every second.
 */
package com.ke.tellthebaby;

import com.ke.tellthebaby.playeview.PlayerService;
import com.ke.tellthebaby.util.NetworkHelper;
import com.ke.tellthebaby.util.UiUtils;

class MinutePlaybackUpdater implements Runnable {
    final MinuteActivity activity;

    MinutePlaybackUpdater(MinuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int duration = PlayerService.mediaPlayer.getDuration();
        int currentDuration = PlayerService.mediaPlayer.getCurrentPosition();
        activity.timeEndView.setText(UiUtils.formatDuration(duration));
        activity.timeStartView.setText(UiUtils.formatDuration(currentDuration));
        // The max is set from the duration before the progress is set, so the current position
        // falls within the bar's range.
        MinuteActivity.seekBar.setMax(duration);
        activity.songNameView.setText(""+ NetworkHelper.playingTitle);
        MinuteActivity.seekBar.setProgress(PlayerService.mediaPlayer.getCurrentPosition());

        // Reposts itself on the activity's handler every 1000 ms, and keeps looping until the
        // callback is removed from that handler.
        activity.handler.postDelayed(this, 1000);
    }
}
