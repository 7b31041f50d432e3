/*
 * Click handler for the recording page's finish button. It stops the recorder and pauses the
 * elapsed-time timer, and halts the text auto-scroll if it is moving. It then sets encodeState to
 * 1, hides the once-more and finish buttons and switches the state text to record_play_state5.
 */
package com.ke.tellthebaby;

import android.view.View;

/**
 * Finish button of RecordPageActivity: ends a running or paused recording; EncodeCompleteReceiver
 * takes over once the file is written.
 */
class RecordFinishClickListener implements View.OnClickListener {

    RecordFinishClickListener(RecordPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only playState 0 or 1 is acted on; any other state makes the click do nothing.
        if (activity.playState == 0 || activity.playState == 1) {
            activity.recordController.stopRecord();
            activity.chronoTimer.pause(activity.recordTimer);
            if (activity.scrollView.isScrolled()) {
                activity.scrollView.setScrolled(false);
                activity.scrollView.setIsStart(false);
            }
            activity.encodeState = 1;
            activity.playButton.setImageResource(R.drawable.media_play);
            activity.onceMoreButton.setVisibility(View.GONE);
            activity.finishButton.setVisibility(View.GONE);
            activity.stateText.setText(R.string.record_play_state5);
        }
    }
    final RecordPageActivity activity;

}
