package com.ke.tellthebaby;

import android.media.MediaPlayer;

/**
 * The record of PlayPageActivity played to its end: the next tap plays it from the start.
 */
class PlayPageCompletionListener implements MediaPlayer.OnCompletionListener {

    PlayPageCompletionListener(PlayPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.player.stopPlayback();
        activity.playMode = 11;
        activity.playButton.setImageResource(R.drawable.media_play);
    }
    final PlayPageActivity activity;

}
