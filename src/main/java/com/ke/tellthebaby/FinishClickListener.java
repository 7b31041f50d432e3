/*
 * Ends a running or paused recording on TellStoryActivity. It stops the audio, pauses the timer,
 * halts the auto-scroll and switches the controls to the finished state.
 */
package com.ke.tellthebaby;

import android.view.View;

/**
 * Finish button of TellStoryActivity: ends the recording; EncodeCompleteReceiver2 takes over once
 * the file is written.
 */
class FinishClickListener implements View.OnClickListener {

    FinishClickListener(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only play states 0 and 1 are acted on; in any other state the tap does nothing.
        if (activity.playState == 0 || activity.playState == 1) {
            activity.audioPlayer.stop();
            activity.playbackTimer.pause(activity.timer);
            if (activity.autoScrollView.isScrolled()) {
                activity.autoScrollView.setScrolled(false);
                activity.autoScrollView.setIsStart(false);
            }
            // State 9 marks the recording as finished, so later taps fall outside the check above.
            activity.playState = 9;
            activity.playButton.setImageResource(R.drawable.media_record);
            activity.onceMoreButton.setVisibility(View.GONE);
            activity.finishButton.setVisibility(View.GONE);
            activity.stateText.setText(R.string.record_play_state5);
        }
    }
    final TellStoryActivity activity;

}
