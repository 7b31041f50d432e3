/*
 * Gives Gson the concrete generic type List<AlbumsBean>, so a JSON array can be parsed into a list
 * of album beans.
 */
package com.ke.tellthebaby;

import com.google.gson.reflect.TypeToken;
import com.ke.tellthebaby.bean.AlbumsBean;

import java.util.List;

class AlbumsListTypeToken extends TypeToken<List<AlbumsBean>> {

    final SearchPageActivity activity;

    AlbumsListTypeToken(SearchPageActivity activity) {
        this.activity = activity;
    }
}
