/*
 * Only closes the delete dialog; no request is sent and the comment list is unchanged.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * Cancel in CommentPlayActivity's delete dialog.
 */
class CommentPlayNegativeListener implements DialogInterface.OnClickListener {

    CommentPlayNegativeListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    final CommentPlayActivity activity;

}
