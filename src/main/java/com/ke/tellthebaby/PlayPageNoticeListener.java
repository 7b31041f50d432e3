/*
 * Dismisses the dialog and does nothing else; playback and the page stay as they were.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * OK in PlayPageActivity's notice dialog.
 */
class PlayPageNoticeListener implements DialogInterface.OnClickListener {

    PlayPageNoticeListener(PlayPageActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    final PlayPageActivity activity;

}
