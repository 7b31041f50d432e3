/*
 * Only closes the notice dialog; whatever raised the notice is not retried or changed.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

/**
 * OK in CommentPlayActivity's notice dialog.
 */
class CommentPlayNoticeListener implements DialogInterface.OnClickListener {

    CommentPlayNoticeListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
    final CommentPlayActivity activity;

}
