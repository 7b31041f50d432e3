/*
 * Hides CommentListActivity's error layout, then calls its reload. The page index and the comments
 * already loaded are left unchanged here.
 */
package com.ke.tellthebaby;

import android.view.View;

/**
 * "Load again" on CommentListActivity's error layout.
 */
class CommentListReloadListener implements View.OnClickListener {

    CommentListReloadListener(CommentListActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.reload();
    }
    final CommentListActivity activity;

}
