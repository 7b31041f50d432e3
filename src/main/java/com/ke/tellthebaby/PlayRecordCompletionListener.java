package com.ke.tellthebaby;

import android.media.MediaPlayer;

/**
 * The record of PlayRecordActivity played to its end: the timer resets and the next tap plays it again.
 */
class PlayRecordCompletionListener implements MediaPlayer.OnCompletionListener {

    PlayRecordCompletionListener(PlayRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.resetTimer();
        activity.playState = 11;
        activity.playButton.setImageResource(R.drawable.media_play);
    }
    final PlayRecordActivity activity;

}
