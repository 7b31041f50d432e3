/*
 * Only closes the dialog. playState and the play button are not changed, so nothing plays until
 * the button is tapped again.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * Cancel in CommentPlayActivity's play-on-mobile-data dialog: nothing is played.
 */
class CommentPlayDialogCancelListener implements DialogInterface.OnClickListener {

    CommentPlayDialogCancelListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    final CommentPlayActivity activity;

}
