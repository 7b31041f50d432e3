/*
 * Holds the comment chosen when the dialog was built. On a debounced click, it asks the fragment
 * to delete that comment through ApiRequests.messageUrl. It then styles the delete button as
 * pressed and dismisses the dialog.
 */
package com.ke.tellthebaby.fragment;

import android.view.View;

import com.ke.tellthebaby.R;
import com.ke.tellthebaby.bean.CommentQueryViewBean;
import com.ke.tellthebaby.customview.DebouncedClickListener;
import com.ke.tellthebaby.request.ApiRequests;

class MineComment2DeleteConfirmListener extends DebouncedClickListener {
    private final CommentQueryViewBean comment;
    final MineCommentFragment2 fragment;
    MineComment2DeleteConfirmListener(MineCommentFragment2 fragment, CommentQueryViewBean comment) {
        super();
        this.fragment = fragment;
        this.comment = comment;
    }
    @Override
    public void onDebouncedClick(View v) {
        // The delete call is made before the dialog closes, and the comment list itself isn't
        // touched here.
        this.fragment.deleteComment(ApiRequests.messageUrl, this.comment);
        this.fragment.deleteButton.setBackgroundResource(R.drawable.dialog_text_press);
        this.fragment.deleteButton.setTextColor(-1);
        this.fragment.deleteDialog.dismiss();
    }
}
