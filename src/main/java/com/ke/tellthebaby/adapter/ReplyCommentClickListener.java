/*
 * Opens ReplyCommentActivity for one comment, passing its recId and touId as int extras in a
 * Bundle. The comment bean is captured per row when the listener is created, and the Context used
 * to start the activity comes from the comment adapter.
 */
package com.ke.tellthebaby.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ke.tellthebaby.ReplyCommentActivity;
import com.ke.tellthebaby.bean.CommentQueryViewBean;

/**
 * 回复评论
 */
class ReplyCommentClickListener implements View.OnClickListener {

    final CommentAdapter commentAdapter;

    private final CommentQueryViewBean commentBean;

    ReplyCommentClickListener(CommentAdapter adapter, CommentQueryViewBean commentBean) {
        this.commentAdapter = adapter;
        this.commentBean = commentBean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(commentAdapter.context, ReplyCommentActivity.class);
        Bundle bundle = new Bundle();
        // 回复的楼层评论id
        bundle.putInt("recId", commentBean.getRecId());
        // 被评论人id
        bundle.putInt("touId", commentBean.getTouId());
        intent.putExtras(bundle);
        commentAdapter.context.startActivity(intent);
    }

}
