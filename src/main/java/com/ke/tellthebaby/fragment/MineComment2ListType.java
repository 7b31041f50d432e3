/*
 * Subclassing Gson's TypeToken keeps the List<CommentQueryViewBean> type argument at runtime, so
 * Gson can build a typed comment list.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.CommentQueryViewBean;

import java.util.List;

class MineComment2ListType extends TypeToken<List<CommentQueryViewBean>> {
    final MineCommentFragment2 fragment;
    MineComment2ListType(MineCommentFragment2 fragment) {
        super();
        this.fragment = fragment;
    }
}
