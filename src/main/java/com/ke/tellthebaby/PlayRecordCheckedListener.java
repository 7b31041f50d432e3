/*
 * Switches PlayRecordActivity between playback (pageState 0) and recording (pageState 1). A
 * running recording is stopped, the player is paused and the timer is reset before the new mode is
 * shown.
 */
package com.ke.tellthebaby;

import android.widget.CompoundButton;

/**
 * The listen / record switch of PlayRecordActivity: on plays the recording back, off records;
 * whatever runs is stopped first.
 */
class PlayRecordCheckedListener implements CompoundButton.OnCheckedChangeListener {

    PlayRecordCheckedListener(PlayRecordActivity activity){
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Returns early when the switch already matches the mode, for example checked while
        // pageState is 0, so a repeated change stops and resets nothing.
        if (isChecked == (activity.pageState == 0)) {
            return;
        }
        if (activity.recorder.isRecording()) {
            activity.recorder.stop();
        }
        activity.player.pause();
        activity.resetTimer();
        if (isChecked) {
            activity.pageState = 0;
            activity.showPlayingState();
            // On each entry to playback mode a fresh completion listener is attached, which resets
            // the timer at the end of the track.
            activity.player.getMediaPlayer().setOnCompletionListener(
                    new PlayRecordCompletionListener(activity));
        } else {
            activity.pageState = 1;
            activity.showRecordedState();
        }
    }
    final PlayRecordActivity activity;

}
