/*
 * Maps seek bar progress to a volume from 0.01 to 1.0, stores the raw progress under "progress",
 * and applies the volume to AudioPlayerThread.
 */
package com.ke.tellthebaby.util;

import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.ke.tellthebaby.recordutil.AudioPlayerThread;

class VoiceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VoiceAdjustPopup voiceAdjustPopup;

    VoiceSeekBarListener(VoiceAdjustPopup voiceAdjustPopup) {
        this.voiceAdjustPopup = voiceAdjustPopup;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Example: progress 37 gives 0.37, while progress 0 is raised to 0.01.
        voiceAdjustPopup.volume = Double.valueOf(progress) / 100;
        if (voiceAdjustPopup.volume == 0) {
            voiceAdjustPopup.volume = 0.01;
        }
        // Runs on every change, whether it comes from the user or from code, and commits
        // synchronously each time.
        SharedPreferences.Editor prefsEditor = voiceAdjustPopup.prefs.edit();
        prefsEditor.putInt("progress", progress);
        prefsEditor.commit();
        AudioPlayerThread.setVolume(voiceAdjustPopup.volume);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
