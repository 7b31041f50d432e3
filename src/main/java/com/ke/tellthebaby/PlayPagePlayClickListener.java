/*
 * Picks one action in a fixed order: a playing player is paused first, then playMode 13 resumes,
 * and otherwise a fresh start is tried. On mobile data the fresh start waits for the user's answer
 * in the dialog.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.util.NetworkHelper;

/**
 * Play button of PlayPageActivity: pauses, resumes, or starts the record (asking first on mobile data).
 * playMode 11 is not started, 12 playing, 13 paused.
 */
class PlayPagePlayClickListener implements View.OnClickListener {

    PlayPagePlayClickListener(PlayPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.player.isPlaying()) {
            activity.player.pause();
            // The pause point is stored in milliseconds, as MediaPlayer reports it.
            activity.lastPosition = activity.player.getMediaPlayer().getCurrentPosition();
            activity.playMode = 13;
            activity.playButton.setImageResource(R.drawable.media_play);
        } else if (activity.playMode == 13) {
            activity.player.resume();
            activity.playMode = 12;
            activity.playButton.setImageResource(R.drawable.media_pause);
        } else if (NetworkHelper.isMobileNetwork(activity)) {
            activity.showPlayDialog(R.string.notice_net1);
        } else {
            activity.player.play(activity.audioUrl);
            activity.playMode = 12;
            activity.playButton.setImageResource(R.drawable.media_pause);
        }
    }
    final PlayPageActivity activity;

}
