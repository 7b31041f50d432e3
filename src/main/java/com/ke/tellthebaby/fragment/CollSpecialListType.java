/*
 * Gson type token for a List of AlbumsBean. Gson reads that type from this subclass's generic
 * superclass when getType is called.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.AlbumsBean;

import java.util.List;

/**
 * 专辑列表解析model
 */
class CollSpecialListType extends TypeToken<List<AlbumsBean>> {
    final CollSpecialFragment fragment;

    CollSpecialListType(final CollSpecialFragment fragment) {
        this.fragment = fragment;
    }
}
