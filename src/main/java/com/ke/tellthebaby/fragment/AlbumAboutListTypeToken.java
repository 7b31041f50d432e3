/*
 * Gson TypeToken subclass that captures List<AlbumsBean> so a JSON array parses into that list
 * type.
 */
package com.ke.tellthebaby.fragment;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.AlbumsBean;

import java.util.List;

/**
 * 列表TypeToken
 */
class AlbumAboutListTypeToken extends TypeToken<List<AlbumsBean>> {
    final AlbumAboutFragment fragment;

    AlbumAboutListTypeToken(AlbumAboutFragment albumAboutFragment) {
        fragment = albumAboutFragment;
    }
}
