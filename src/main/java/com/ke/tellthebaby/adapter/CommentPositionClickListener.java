/*
 * Forwards a row position to the comment adapter's actionListener on each click. The position is
 * fixed when the listener is built, so a rebound row needs a fresh instance.
 */
package com.ke.tellthebaby.adapter;

import android.view.View;

/**
 * 将被点击item的位置回调给监听器
 */
class CommentPositionClickListener implements View.OnClickListener {

    final CommentAdapter commentAdapter;

    private final int position;

    CommentPositionClickListener(CommentAdapter adapter, int position) {
        this.commentAdapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        commentAdapter.actionListener.onPositionClick(position);
    }

}
