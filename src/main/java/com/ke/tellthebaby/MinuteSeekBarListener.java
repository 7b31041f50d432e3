/*
 * Seek bar listener that passes the user's drags on to PlayerService; touch start and touch stop
 * are ignored.
 */
package com.ke.tellthebaby;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.ke.tellthebaby.playeview.PlayerService;

final class MinuteSeekBarListener implements
        OnSeekBarChangeListener {
    final MinuteActivity activity;

    MinuteSeekBarListener(MinuteActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only changes made by the user cause a seek, so the updater's own setProgress calls never
        // feed back into a seek. Nothing seeks while playback is stopped.
        if (PlayerService.isPlaying() && fromUser) {
            PlayerService.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
