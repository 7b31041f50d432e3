/*
 * Moves CommentPlayActivity's playState on each tap, driving the player and swapping the button
 * icon between play and pause.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.bean.PCRecordBean;
import com.ke.tellthebaby.util.NetworkHelper;

/**
 * Play button of CommentPlayActivity: pauses, resumes, or starts the record (asking first on mobile
 * data). playState 11 is idle, 12 playing, 13 paused.
 */
class CommentPlayPlayListener implements View.OnClickListener {

    CommentPlayPlayListener(CommentPlayActivity activity, PCRecordBean record){
        this.activity = activity;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        if (activity.playState == 12) {
            activity.player.pause();
            activity.playState = 13;
            activity.playButton.setImageResource(R.drawable.media_play);
        } else if (activity.playState == 13) {
            activity.player.resume();
            activity.playState = 12;
            activity.playButton.setImageResource(R.drawable.media_pause);
        } else if (NetworkHelper.isMobileNetwork(activity)) {
            activity.showErrorDialog(R.string.notice_net1);
        } else {
            // Plays the record given at construction, not activity.recordBean.
            activity.player.play(record.getAudPath());
            activity.playState = 12;
            activity.playButton.setImageResource(R.drawable.media_pause);
        }
    }
    final CommentPlayActivity activity;
    private final PCRecordBean record;

}
