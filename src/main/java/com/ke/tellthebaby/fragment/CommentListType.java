/*
 * Gson type token for a List of MessageCommentBean. Gson reads that type from this subclass's
 * generic superclass when getType is called.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.MessageCommentBean;

import java.util.List;

/**
 * 评论列表解析model
 */
class CommentListType extends TypeToken<List<MessageCommentBean>> {
    final CommentFragment fragment;

    CommentListType(final CommentFragment fragment) {
        this.fragment = fragment;
    }
}
