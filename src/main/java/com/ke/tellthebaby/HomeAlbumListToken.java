/*
 * Gson type token describing List<NewAlbumViewBean>, so home album JSON can be parsed into that
 * generic list type.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.NewAlbumViewBean;

import java.util.List;

class HomeAlbumListToken extends TypeToken<List<NewAlbumViewBean>> {
    final HomeActivity activity;

    HomeAlbumListToken(HomeActivity activity) {
        this.activity = activity;
    }
}
