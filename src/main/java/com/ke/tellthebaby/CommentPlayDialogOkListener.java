/*
 * Closes the dialog and starts the record from activity.recordBean's audio path. It then sets
 * playState to 12 and shows the pause icon, as the play button does off mobile data.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * OK in CommentPlayActivity's play-on-mobile-data dialog: the record starts.
 */
class CommentPlayDialogOkListener implements DialogInterface.OnClickListener {

    CommentPlayDialogOkListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // recordBean must already be loaded here, or this call fails.
        activity.player.play(activity.recordBean.getAudPath());
        activity.playState = 12;
        activity.playButton.setImageResource(R.drawable.media_pause);
    }
    final CommentPlayActivity activity;

}
