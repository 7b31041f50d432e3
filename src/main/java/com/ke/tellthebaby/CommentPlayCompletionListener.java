package com.ke.tellthebaby;

import android.media.MediaPlayer;

/**
 * The record of CommentPlayActivity played to its end: the next tap plays it from the start.
 */
class CommentPlayCompletionListener implements MediaPlayer.OnCompletionListener {

    CommentPlayCompletionListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.playState = 11;
        activity.playButton.setImageResource(R.drawable.media_play);
    }
    final CommentPlayActivity activity;

}
