/*
 * Only drags by the user move playback, so progress set by code does not trigger a seek. Nothing
 * happens while the player is null or playMode is 11. The progress goes straight to
 * MediaPlayer.seekTo, so the bar's values are milliseconds.
 */
package com.ke.tellthebaby;

import android.widget.SeekBar;

/**
 * Dragging PlayPageActivity's seek bar moves the playback there.
 */
class PlayPageSeekListener implements SeekBar.OnSeekBarChangeListener {

    PlayPageSeekListener(PlayPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && activity.player != null && activity.playMode != 11) {
            activity.player.getMediaPlayer().seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
    final PlayPageActivity activity;

}
