/*
 * Bound to one comment when the delete dialog is built. It closes the dialog and hands that
 * comment, with the service URL, to CommentPlayActivity.requestUpdateComment.
 */
package com.ke.tellthebaby;

import android.content.DialogInterface;

import com.ke.tellthebaby.bean.CommentViewBean;
import com.ke.tellthebaby.net.ApiUrls;

/**
 * OK in CommentPlayActivity's delete dialog: asks the server to delete the comment.
 */
class CommentPlayDeleteConfirmListener implements DialogInterface.OnClickListener {

    CommentPlayDeleteConfirmListener(CommentPlayActivity activity, CommentViewBean comment){
        this.activity = activity;
        // The comment is fixed at construction, so each dialog needs its own listener.
        this.comment = comment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.requestUpdateComment(ApiUrls.SERVICE_URL, comment);
    }
    final CommentPlayActivity activity;
    private final CommentViewBean comment;

}
