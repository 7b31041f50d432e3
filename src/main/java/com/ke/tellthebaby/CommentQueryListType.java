package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.CommentQueryViewBean;

import java.util.List;

/**
 * Captures List<CommentQueryViewBean> as a runtime type for Gson.
 */
class CommentQueryListType extends TypeToken<List<CommentQueryViewBean>> {
}
