/*
 * Hides the error layout and asks for comments again through reloadComments. pageNum and the
 * comments already held are left as they are.
 */
package com.ke.tellthebaby;

import android.view.View;

/**
 * "Load again" on CommentPlayActivity's error layout.
 */
class CommentPlayReloadListener implements View.OnClickListener {

    CommentPlayReloadListener(CommentPlayActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.reloadComments();
    }
    final CommentPlayActivity activity;

}
