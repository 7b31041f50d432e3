/*
 * Adds checked local tracks as background music. Each checked track is opened with the MP3
 * encoder, rejected unless its sample rate is 44100, then looked up or inserted by song name
 * through BackMusicManager. Its database id is broadcast as "musicDBId" on selectResult and the
 * screen finishes. With nothing checked it only shows a toast.
 */
package com.ke.tellthebaby;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.model.BackMusicModel;
import com.ke.tellthebaby.request.BackMusicManager;
import com.ke.tellthebaby.util.ToastHelper;

import java.util.List;

class LocalMusicSelectConfirmListener implements View.OnClickListener {
    final LocalBackMusicThirdActivity activity;

    LocalMusicSelectConfirmListener(LocalBackMusicThirdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.adapter.getCheckedPositions().size() == 0) {
            ToastHelper.showToast(activity, R.string.musics_text_notselect);
            return;
        }
        List<Integer> selectList = activity.adapter.getCheckedPositions();
        for (int i = 0; i < selectList.size(); i++) {
            // Checked adapter positions index musicModels directly.
            BackMusicModel model = (BackMusicModel) activity.musicModels.get(selectList.get(i));
            String musicPath = model.getPath();
            // A null path skips initAudioPlayer, so openResult keeps the value left by the
            // previous track or set earlier on the activity.
            if (musicPath != null) {
                activity.openResult = activity.mp3Encoder.initAudioPlayer(musicPath, 0);
            }
            // When openResult is -1 the track gets no dialog, lookup or broadcast.
            if (activity.openResult != -1) {
                activity.sampleRate = activity.mp3Encoder.getAudioSamplerate();
                // Only 44.1 kHz music is accepted
                if (activity.sampleRate != 44100) {
                    activity.showUnsupportedDialog(R.string.music_unSupport);
                } else {
                    long musicId = BackMusicManager.findMusicId(activity, model.getSongName());
                    // A result of -1 leads to a new insert whose id becomes selectedId; any other
                    // id is reused as is and notice11 is shown.
                    if (musicId == -1) {
                        activity.selectedId = BackMusicManager.insertMusic(model.getSongName(),
                                model.getPath(), 1, 1, model.getSingName(), model.getAlbumName(), "",
                                activity);
                    } else {
                        activity.selectedId = musicId;
                        ToastHelper.showToast(activity, R.string.notice11);
                    }
                    Intent broadcast = new Intent("com.ke.tellthebaby.selectResult");
                    Bundle extras = new Bundle();
                    extras.putLong("musicDBId", activity.selectedId);
                    broadcast.putExtras(extras);
                    activity.broadcastManager.sendBroadcast(broadcast);
                    // finish does not leave the loop, so any later checked tracks are still
                    // processed and broadcast too.
                    activity.finish();
                }
            }
        }
    }
}
