/*
 * Click handler for TellStoryActivity's play button, driven by the activity's playState. State 9
 * hands over to startPlayback. State 0 pauses the audio player, the auto-scroll and the playback
 * timer, then moves to 1. State 1 plays filePath again, restarts the timer and moves back to 0.
 */
package com.ke.tellthebaby;

import android.view.View;

/**
 * Record button of TellStoryActivity: 9 starts a recording, 0 (recording) pauses it, 1 (paused)
 * goes on into the same file.
 */
class TellClickListener implements View.OnClickListener {

    TellClickListener(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Any other playState makes the click do nothing.
        if (activity.playState == 9) {
            activity.startPlayback();
        } else if (activity.playState == 0) {
            activity.playState = 1;
            activity.playButton.setImageResource(R.drawable.media_play);
            activity.audioPlayer.pause();
            if (activity.autoScrollView.isScrolled()) {
                activity.autoScrollView.setScrolled(false);
                activity.autoScrollView.setIsStart(false);
            }
            activity.playbackTimer.pause(activity.timer);
            activity.stateText.setText(R.string.record_play_state4);
        } else if (activity.playState == 1) {
            activity.audioPlayer.play(activity.filePath);
            activity.playbackTimer.start(activity.timer);
            activity.playState = 0;
            activity.playButton.setImageResource(R.drawable.media_pause);
            activity.stateText.setText(R.string.record_play_state3);
        }
    }
    final TellStoryActivity activity;

}
