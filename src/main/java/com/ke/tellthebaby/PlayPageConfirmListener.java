/*
 * Does the same start as PlayPagePlayClickListener's non-mobile branch: it plays audioUrl from the
 * start, sets playMode 12 (playing) and shows the pause icon.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * OK in PlayPageActivity's play-on-mobile-data dialog: the record starts.
 */
class PlayPageConfirmListener implements DialogInterface.OnClickListener {

    PlayPageConfirmListener(PlayPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.player.play(activity.audioUrl);
        activity.playMode = 12;
        activity.playButton.setImageResource(R.drawable.media_pause);
    }
    final PlayPageActivity activity;

}
