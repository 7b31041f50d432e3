/*
 * Gson type token for a List of AlbumsBean. Gson reads that type from this subclass's generic
 * superclass when getType is called.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.AlbumsBean;

import java.util.List;

class ClassifyAlbumListType extends TypeToken<List<AlbumsBean>> {
    final ClassifyAlbumFragment fragment;

    ClassifyAlbumListType(final ClassifyAlbumFragment fragment) {
        this.fragment = fragment;
    }
}
