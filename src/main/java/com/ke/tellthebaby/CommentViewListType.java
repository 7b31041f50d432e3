package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.CommentViewBean;

import java.util.List;

/**
 * Captures List<CommentViewBean> as a runtime type for Gson.
 */
class CommentViewListType extends TypeToken<List<CommentViewBean>> {
}
