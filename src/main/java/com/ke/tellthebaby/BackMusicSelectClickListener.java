package com.ke.tellthebaby;

import android.view.View;

import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.request.BackMusicManager;
import com.ke.tellthebaby.model.BackMusicModel;

/**
 * Click listener for the background music select button.
 */
class BackMusicSelectClickListener extends DebouncedClickListener {

    final NewRecordPageActivity activity;

    BackMusicSelectClickListener(NewRecordPageActivity activity) {
        this.activity = activity;
    }

    /**
     * The list is reloaded on every click, so selectedMusicIndex is checked against the fresh
     * size.
     */
    @Override
    public void onDebouncedClick(View view) {
        // Load the background music list
        activity.backMusicList = BackMusicManager.loadMusicList(activity, activity.prefs);

        // Select the current track, or fall back to index 1
        if (activity.selectedMusicIndex < activity.backMusicList.size()) {
            activity.selectedMusic = (BackMusicModel) activity.backMusicList.get(activity.selectedMusicIndex);
        } else {
            // When the index is out of range, only the index is reset and selectedMusic keeps its
            // previous value.
            activity.selectedMusicIndex = 1;
        }

        // Disable recording while the music is chosen
        activity.playButton.setImageResource(R.drawable.record_grey);
        activity.playButton.setClickable(false);

        // Show popup window to user for selecting music
        activity.showBackMusicPopup();
    }
}
