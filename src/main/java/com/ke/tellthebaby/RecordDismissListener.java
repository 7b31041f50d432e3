/*
 * Dismiss listener for the popup on the record page. It restores the background-music and record
 * icons, makes the play button clickable again, and starts any pending audio player once.
 */
package com.ke.tellthebaby;

import android.widget.PopupWindow;

class RecordDismissListener implements PopupWindow.OnDismissListener {
    final NewRecordPageActivity activity;

    RecordDismissListener(NewRecordPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        this.activity.backMusicButton
                .setImageResource(R.drawable.backmusic);
        if (this.activity.audioPlayer != null) {
            this.activity.audioPlayer.start();
            // The field is cleared after the player starts, so a later dismiss does not start the
            // same player again.
            this.activity.audioPlayer = null;
        }
        this.activity.playButton.setImageResource(R.drawable.record);
        this.activity.playButton.setClickable(true);
    }
}
