/*
 * Handles a tap in the music popup's list by updating the popup's shared fields and adapter, then
 * reporting the choice to the popup's MusicSelectListener.
 */
package com.ke.tellthebaby.util;

import android.view.View;

import com.ke.tellthebaby.adapter.OnItemClickListener;
import com.ke.tellthebaby.model.BackMusicModel;

class MusicItemClickListener implements OnItemClickListener {
    final MusicListPopup musicListPopup;

    MusicItemClickListener(MusicListPopup musicListPopup) {
        this.musicListPopup = musicListPopup;

    }

    @Override
    public void onItemClick(View view, int position) {
        // The name label changes only for non-empty song names, so tapping an empty-named entry
        // keeps the previous text.
        if (((BackMusicModel) musicListPopup.musics.get(position)).getSongName().length() > 0 && !((BackMusicModel) musicListPopup.musics.get(position)).getSongName().equals("")) {
            musicListPopup.musicNameText.setText(((BackMusicModel) musicListPopup.musics.get(position)).getSongName());
        }
        musicListPopup.selectedIndex = position;
        musicListPopup.adapter.setSelected(position);
        musicListPopup.adapter.notifyDataSetChanged();
        // Position 0 is treated as no music: the listener is told and the popup closes. Any other
        // position keeps the popup open and hands over the adapter's selection and the waveform
        // view.
        if (position == 0) {
            musicListPopup.listener.onNoMusicSelected();
            musicListPopup.dismiss();
        } else {
            musicListPopup.listener.onMusicSelected(musicListPopup.adapter.getSelected(), musicListPopup.progressView);
        }
    }
}
