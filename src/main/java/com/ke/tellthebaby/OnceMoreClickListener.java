/*
 * Returns TellStoryActivity to its ready-to-record state (playState 9): it stops and deletes a
 * recording when one exists, resets the timer, rewinds the scrolling text, and hides the once-more
 * and finish buttons.
 */
package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.util.UiUtils;

/**
 * "Once more" button of TellStoryActivity: drops the recording made so far and makes the page
 * ready to record again.
 */
class OnceMoreClickListener implements View.OnClickListener {

    OnceMoreClickListener(TellStoryActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The player is stopped and the file at filePath is deleted only in playState 0 or 1.
        // Other states leave the file alone.
        if (activity.playState == 0 || activity.playState == 1) {
            activity.audioPlayer.stop();
            UiUtils.deleteFile(activity.filePath);
        }
        activity.playbackTimer.reset(activity.timer);
        // The scrolling text is rewound only when it has already moved.
        if (activity.autoScrollView.isScrolled()) {
            activity.autoScrollView.setScrolled(false);
            activity.autoScrollView.setIsStart(false);
        }
        activity.playState = 9;
        activity.playButton.setImageResource(R.drawable.media_record);
        activity.onceMoreButton.setVisibility(View.GONE);
        activity.finishButton.setVisibility(View.GONE);
        activity.stateText.setText(R.string.record_play_state2);
    }
    final TellStoryActivity activity;

}
