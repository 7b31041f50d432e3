/*
 * Gson TypeToken subclass that captures List<TagsBean> so a JSON array parses into that list type.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.TagsBean;

import java.util.List;

/**
 * 列表TypeToken
 */
class TagsListTypeToken extends TypeToken<List<TagsBean>> {
    final TagsFragment fragment;

    TagsListTypeToken(TagsFragment tagsFragment) {
        fragment = tagsFragment;
    }
}
